/*
 * One entry inside an achievement group; Bean_achieve_parent keeps a list of these.
 */
package com.zenvenex.bean;

public class Bean_achieve_child {
	
		//成绩名称
		private String name;
		//成绩达成
		private int achieveNumber;
		//奖励总额
		private int allNumber;
		/**
		 * Set only through the constructor or setId; nothing here checks it against other entries.
		 */
		private int id;
		/**
		 * This boolean is exposed as isHold() and setHold(), the bean naming for a property called
		 * hold.
		 */
		private boolean isHold;
		
		
		/**
		 * Takes every field at once, so an entry is complete as soon as it is built; the setters
		 * allow later changes.
		 */
		public Bean_achieve_child(String name, int achieveNumber,
				int allNumber, int id, boolean isHold) {
			super();
			this.name = name;
			
			this.achieveNumber = achieveNumber;
			this.allNumber = allNumber;
			this.id = id;
			this.isHold = isHold;
		}

		public int getAchieveNumber() {
			return achieveNumber;
		}
		public int getAllNumber() {
			return allNumber;
		}
		public int getId() {
			return id;
		}
		public String getName() {
			return name;
		}
		public boolean isHold() {
			return isHold;
		}
		public void setAchieveNumber(int achieveNumber) {
			this.achieveNumber = achieveNumber;
		}
		public void setAllNumber(int allNumber) {
			this.allNumber = allNumber;
		}
		public void setHold(boolean isHold) {
			this.isHold = isHold;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setName(String name) {
			this.name = name;
		}
		
		
}
