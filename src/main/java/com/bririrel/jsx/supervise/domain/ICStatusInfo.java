/*
 * Response wrapper that gets its result code handling from JustForResultCodeSup and carries one
 * nested ICStatusInfoBean, which holds a type name plus area and school names, each name paired
 * with an int flag that is stored as is.
 */
package com.bririrel.jsx.supervise.domain;

public class ICStatusInfo extends JustForResultCodeSup {

	private ICStatusInfoBean ICStatusInfo;

	public ICStatusInfoBean getICStatusInfo() {
		return ICStatusInfo;
	}

	public void setICStatusInfo(ICStatusInfoBean iCStatusInfo) {
		ICStatusInfo = iCStatusInfo;
	}

	/**
	 * Static nested, so it can be built on its own without an outer ICStatusInfo instance.
	 */
	public static class ICStatusInfoBean {

		private String TypeName;
		private int IsArea;
		private String AreaName;
		private int IsSchool;
		private String SchoolName;

		public String getTypeName() {
			return TypeName;
		}

		public void setTypeName(String typeName) {
			TypeName = typeName;
		}

		public int getIsArea() {
			return IsArea;
		}

		public void setIsArea(int isArea) {
			IsArea = isArea;
		}

		public String getAreaName() {
			return AreaName;
		}

		public void setAreaName(String areaName) {
			AreaName = areaName;
		}

		public int getIsSchool() {
			return IsSchool;
		}

		public void setIsSchool(int isSchool) {
			IsSchool = isSchool;
		}

		public String getSchoolName() {
			return SchoolName;
		}

		public void setSchoolName(String schoolName) {
			SchoolName = schoolName;
		}

	}

}
