/*
 * Adds a sort type to ShowDomain; the constructor also copies the type into the category id.
 */
package com.bririrel.jsx.supervise.domain;

	public class PlatFormSortDomain extends ShowDomain {
		private int Type;

		public PlatFormSortDomain(int type,String name) {
			super();
			this.Type = type;
			setName(name);
			// Only done here, so a later setType does not update the category id.
			setCategoryID(Type);
		}

		public int getType() {
			return Type;
		}

		public void setType(int type) {
			this.Type = type;
		}
	}
