/*
 * Holds a school overview result as a tree of plain, mutable beans. The outer class carries one
 * OverviewBean, which groups roster counts, payment rates, work counts, device counts, contact
 * details and an unpaid-order flag. No type here computes anything: each nested static class only
 * pairs getters with setters, so a reader goes through getOverview() and then the nested getters.
 * Object fields start as null and numeric or boolean fields as 0, 0.0 or false until set, so each
 * level needs a null check before drilling down. Field names mirror the keys in the sample
 * payloads written above each bean.
 */
package com.bririrel.jsx.supervise.domain;

public class SchoolInfo_Base extends JustForResultCodeSup {
	/**
	 * Stays null until setOverview is called, so a result that never received an overview returns
	 * null from getOverview.
	 */
	private OverviewBean Overview;

	public OverviewBean getOverview() {
		return Overview;
	}

	public void setOverview(OverviewBean Overview) {
		this.Overview = Overview;
	}

	public static class OverviewBean {
		public boolean isHasUnPayOrder() {
			return HasUnPayOrder;
		}

		public void setHasUnPayOrder(boolean hasUnPayOrder) {
			HasUnPayOrder = hasUnPayOrder;
		}

		/**
		 * OverviewBean's only constructor takes the unpaid-order flag, so it has no no-arg
		 * constructor. Any code creating one must supply the flag up front, though
		 * setHasUnPayOrder can still change it later.
		 */
		public OverviewBean(boolean hasUnPayOrder) {
			HasUnPayOrder = hasUnPayOrder;
		}

		/**
		 * RosterCount : {"StudentCount":6343,"TeacherCount":305}
		 * Paymentrate : {"All":58.42525159183723,"ServiceModule1":29.373170502043702,"ServiceModule2":29.052081089793527,"ServiceModule3":0,"ServiceModule1IsEnabled":true,"ServiceModule2IsEnabled":true,"ServiceModule3IsEnabled":false}
		 * Works : {"PostCount":7905,"LiveCount":2184,"Average":22.115558611320173}
		 * DeviceCount : {"CameraCount":156,"ICCount":3}
		 */

		private RosterCountBean RosterCount;
		private PaymentrateBean Paymentrate;
		private WorksBean Works;
		private DeviceCountBean DeviceCount;
		/**
		 * ContactInfo and HasUnPayOrder have no entry in the sample above. ContactInfo stays null
		 * until setContactInfo is called.
		 */
		private ContactInfoBean ContactInfo;
		private boolean HasUnPayOrder;

		public RosterCountBean getRosterCount() {
			return RosterCount;
		}

		public void setRosterCount(RosterCountBean RosterCount) {
			this.RosterCount = RosterCount;
		}

		public PaymentrateBean getPaymentrate() {
			return Paymentrate;
		}

		public void setPaymentrate(PaymentrateBean Paymentrate) {
			this.Paymentrate = Paymentrate;
		}

		public WorksBean getWorks() {
			return Works;
		}

		public void setWorks(WorksBean Works) {
			this.Works = Works;
		}

		public DeviceCountBean getDeviceCount() {
			return DeviceCount;
		}

		public void setDeviceCount(DeviceCountBean DeviceCount) {
			this.DeviceCount = DeviceCount;
		}

		public ContactInfoBean getContactInfo() {
			return ContactInfo;
		}

		public void setContactInfo(ContactInfoBean ContactInfo) {
			this.ContactInfo = ContactInfo;
		}

		/**
		 * An unset count reads as 0, which cannot be told apart from a real count of zero.
		 */
		public static class RosterCountBean {
			/**
			 * StudentCount : 6343
			 * TeacherCount : 305
			 */

			private int StudentCount;
			private int TeacherCount;

			public int getStudentCount() {
				return StudentCount;
			}

			public void setStudentCount(int StudentCount) {
				this.StudentCount = StudentCount;
			}

			public int getTeacherCount() {
				return TeacherCount;
			}

			public void setTeacherCount(int TeacherCount) {
				this.TeacherCount = TeacherCount;
			}
		}

		/**
		 * In the sample, All equals the sum of the three module rates (29.373170502043702 +
		 * 29.052081089793527 + 0 = 58.42525159183723). This bean only stores what it is given and
		 * never derives or checks that total, so code that changes one rate must set All itself.
		 */
		public static class PaymentrateBean {
			/**
			 * All : 58.42525159183723
			 * ServiceModule1 : 29.373170502043702
			 * ServiceModule2 : 29.052081089793527
			 * ServiceModule3 : 0.0
			 * ServiceModule1IsEnabled : true
			 * ServiceModule2IsEnabled : true
			 * ServiceModule3IsEnabled : false
			 */

			private double All;
			private double ServiceModule1;
			private double ServiceModule2;
			private double ServiceModule3;
			/**
			 * Each IsEnabled flag pairs with the rate of the same module number. In the sample,
			 * module 3 is disabled and its rate is 0, but nothing here ties a false flag to a zero
			 * rate, so read the flag rather than infer it from the rate.
			 */
			private boolean ServiceModule1IsEnabled;
			private boolean ServiceModule2IsEnabled;
			private boolean ServiceModule3IsEnabled;

			public double getAll() {
				return All;
			}

			public void setAll(double All) {
				this.All = All;
			}

			public double getServiceModule1() {
				return ServiceModule1;
			}

			public void setServiceModule1(double ServiceModule1) {
				this.ServiceModule1 = ServiceModule1;
			}

			public double getServiceModule2() {
				return ServiceModule2;
			}

			public void setServiceModule2(double ServiceModule2) {
				this.ServiceModule2 = ServiceModule2;
			}

			public double getServiceModule3() {
				return ServiceModule3;
			}

			public void setServiceModule3(double ServiceModule3) {
				this.ServiceModule3 = ServiceModule3;
			}

			public boolean isServiceModule1IsEnabled() {
				return ServiceModule1IsEnabled;
			}

			public void setServiceModule1IsEnabled(boolean ServiceModule1IsEnabled) {
				this.ServiceModule1IsEnabled = ServiceModule1IsEnabled;
			}

			public boolean isServiceModule2IsEnabled() {
				return ServiceModule2IsEnabled;
			}

			public void setServiceModule2IsEnabled(boolean ServiceModule2IsEnabled) {
				this.ServiceModule2IsEnabled = ServiceModule2IsEnabled;
			}

			public boolean isServiceModule3IsEnabled() {
				return ServiceModule3IsEnabled;
			}

			public void setServiceModule3IsEnabled(boolean ServiceModule3IsEnabled) {
				this.ServiceModule3IsEnabled = ServiceModule3IsEnabled;
			}
		}

		/**
		 * Average is a double while both counts are ints. Average is not computed from PostCount
		 * or LiveCount, so all three must be set on their own.
		 */
		public static class WorksBean {
			/**
			 * PostCount : 7905
			 * LiveCount : 2184
			 * Average : 22.115558611320173
			 */

			private int PostCount;
			private int LiveCount;
			private double Average;

			public int getPostCount() {
				return PostCount;
			}

			public void setPostCount(int PostCount) {
				this.PostCount = PostCount;
			}

			public int getLiveCount() {
				return LiveCount;
			}

			public void setLiveCount(int LiveCount) {
				this.LiveCount = LiveCount;
			}

			public double getAverage() {
				return Average;
			}

			public void setAverage(double Average) {
				this.Average = Average;
			}
		}

		public static class DeviceCountBean {
			/**
			 * CameraCount : 156
			 * ICCount : 3
			 */

			private int CameraCount;
			private int ICCount;

			public int getCameraCount() {
				return CameraCount;
			}

			public void setCameraCount(int CameraCount) {
				this.CameraCount = CameraCount;
			}

			public int getICCount() {
				return ICCount;
			}

			public void setICCount(int ICCount) {
				this.ICCount = ICCount;
			}
		}

		/**
		 * Every text field here, CreationDate included, is held as a raw String with no parsing or
		 * format check. Any date arithmetic must parse CreationDate itself.
		 */
		public static class ContactInfoBean {
			private String Contact;
			private String Telephone;
			private String Address;
			/**
			 * Null until set. SchoolsBaseInfo_loca carries this same LocationBean type into a
			 * display row.
			 */
			private LocationBean Location;
			private String CreationDate;

			public String getContact() {
				return Contact;
			}

			public void setContact(String Contact) {
				this.Contact = Contact;
			}

			public String getTelephone() {
				return Telephone;
			}

			public void setTelephone(String Telephone) {
				this.Telephone = Telephone;
			}

			public String getAddress() {
				return Address;
			}

			public void setAddress(String Address) {
				this.Address = Address;
			}

			public LocationBean getLocation() {
				return Location;
			}

			public void setLocation(LocationBean Location) {
				this.Location = Location;
			}

			public String getCreationDate() {
				return CreationDate;
			}

			public void setCreationDate(String CreationDate) {
				this.CreationDate = CreationDate;
			}

			/**
			 * Latitude and Longitude are primitive doubles that default to 0.0, so an unset
			 * location reads as the point 0,0 rather than as null. Only the enclosing Location
			 * reference can be null.
			 */
			public static class LocationBean {
				private double Latitude;
				private double Longitude;

				public double getLatitude() {
					return Latitude;
				}

				public void setLatitude(double Latitude) {
					this.Latitude = Latitude;
				}

				public double getLongitude() {
					return Longitude;
				}

				public void setLongitude(double Longitude) {
					this.Longitude = Longitude;
				}
			}
		}
	}
}
