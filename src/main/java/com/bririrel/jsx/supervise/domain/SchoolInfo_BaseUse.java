/*
 * Holds a school's app-usage result as nested plain beans. The outer class carries one DataBean,
 * which holds roster totals and view and use figures, plus an InstallOverViewBean of install
 * counts and rates and a UserAppOverViewBean of per-feature viewer counts and rates. No type
 * computes anything; every value is stored and returned exactly as set. Object fields start as
 * null and numbers as 0 or 0.0, so reading getData().getInstallOverView() needs a null check at
 * both steps. The sample payloads in the comments show the key names the fields mirror.
 */
package com.bririrel.jsx.supervise.domain;

public class SchoolInfo_BaseUse extends JustForResultCodeSup {
    /**
     * Code : 0
     * Data : {}
     * Msg :
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * In the sample, TotalRosterCount is the sum of the student and teacher totals (4703 + 116 =
     * 4819). The bean stores all three separately and never recomputes or checks that sum, so code
     * that changes one total must keep the others in step itself.
     */
    public static class DataBean {
        /**
         * AvgViewCount : 93.5589719002876
         * InstallOverView : {"PerStudentUserCount":6,"PerstudentInstallRate":99.99,"StudentInstallUserRate":0.95465199432288,"StudentUserInstallCount":34,"TeacherInstallRate":21.639,"TeacherUsersCount":66,"TotalStudentUserCount":3562}
         * TotaInstallUserCount : 106
         * TotalRosterCount : 4819
         * TotalStudentCount : 4703
         * TotalTeacherCount : 116
         * TotalUseRate : 28.453644530658776
         * TotalViewUserCount : 1371
         * UserAppOverView : {"ViewCheckUserCount":1096,"ViewCheckUserRate":30.777590117340264,"ViewLiveUserCount":747,"ViewLiveUserRate":20.97718472047176,"ViewMonitorUserCount":238,"ViewMonitorUserRate":6.68164513754558,"ViewPostUserCount":168,"ViewPostUserRate":4.716450870859067}
         */

        private double AvgViewCount;
        private InstallOverViewBean InstallOverView;
        /**
         * The field, its getter and its setter are all spelled TotaInstallUserCount, the same as
         * the sample key. Renaming any one of them breaks that match.
         */
        private int TotaInstallUserCount;
        private int TotalRosterCount;
        private int TotalStudentCount;
        private int TotalTeacherCount;
        /**
         * Rates are doubles kept at full precision as given, for example 28.453644530658776 in the
         * sample. Any rounding for display must happen in the caller.
         */
        private double TotalUseRate;
        /**
         * An int head count, stored apart from AvgViewCount. Neither value is derived from the
         * other.
         */
        private int TotalViewUserCount;
        /**
         * Null until setUserAppOverView is called. Its per-feature rates are separate from
         * TotalUseRate, and nothing here links them.
         */
        private UserAppOverViewBean UserAppOverView;

        /**
         * Explicit no-arg constructor that leaves every field at its default, so a fresh DataBean
         * has null nested beans and zero totals.
         */
        public DataBean() {
        }

        public int getTotalViewUserCount() {
            return TotalViewUserCount;
        }

        public void setTotalViewUserCount(int totalViewUserCount) {
            TotalViewUserCount = totalViewUserCount;
        }

        public int getTotalRosterCount() {
            return TotalRosterCount;
        }

        public void setTotalRosterCount(int totalRosterCount) {
            TotalRosterCount = totalRosterCount;
        }

        public int getTotalStudentCount() {
            return TotalStudentCount;
        }

        public void setTotalStudentCount(int totalStudentCount) {
            TotalStudentCount = totalStudentCount;
        }

        public int getTotalTeacherCount() {
            return TotalTeacherCount;
        }

        public void setTotalTeacherCount(int totalTeacherCount) {
            TotalTeacherCount = totalTeacherCount;
        }

        public int getTotaInstallUserCount() {
            return TotaInstallUserCount;
        }

        public void setTotaInstallUserCount(int totaInstallUserCount) {
            TotaInstallUserCount = totaInstallUserCount;
        }

        public InstallOverViewBean getInstallOverView() {
            return InstallOverView;
        }

        public void setInstallOverView(InstallOverViewBean InstallOverView) {
            this.InstallOverView = InstallOverView;
        }

        public UserAppOverViewBean getUserAppOverView() {
            return UserAppOverView;
        }

        public void setUserAppOverView(UserAppOverViewBean UserAppOverView) {
            this.UserAppOverView = UserAppOverView;
        }

        /**
         * The four counts are ints and the three rates are doubles. Each rate is stored on its
         * own, so changing a count does not move any rate.
         */
        public static class InstallOverViewBean {
            /**
             * PerStudentUserCount : 6
             * PerstudentInstallRate : 99.99
             * StudentInstallUserRate : 0.95465199432288
             * StudentUserInstallCount : 34
             * TeacherInstallRate : 21.639
             * TeacherUsersCount : 66
             * TotalStudentUserCount : 3562
             */

            private int PerStudentUserCount;
            private double PerstudentInstallRate;
            /**
             * PerstudentInstallRate and StudentInstallUserRate differ only in word order and
             * casing, yet the sample holds them on very different scales (99.99 versus
             * 0.95465199432288). Confirm which one a screen needs before reading either.
             */
            private double StudentInstallUserRate;
            private int StudentUserInstallCount;
            private double TeacherInstallRate;
            private int TeacherUsersCount;
            private int TotalStudentUserCount;

            public int getTeacherUsersCount() {
                return TeacherUsersCount;
            }

            public void setTeacherUsersCount(int teacherUsersCount) {
                TeacherUsersCount = teacherUsersCount;
            }

            public double getTeacherInstallRate() {
                return TeacherInstallRate;
            }

            public void setTeacherInstallRate(double teacherInstallRate) {
                TeacherInstallRate = teacherInstallRate;
            }

            public int getTotalStudentUserCount() {
                return TotalStudentUserCount;
            }

            public void setTotalStudentUserCount(int totalStudentUserCount) {
                TotalStudentUserCount = totalStudentUserCount;
            }

            public int getStudentUserInstallCount() {
                return StudentUserInstallCount;
            }

            public void setStudentUserInstallCount(int studentUserInstallCount) {
                StudentUserInstallCount = studentUserInstallCount;
            }

            public double getStudentInstallUserRate() {
                return StudentInstallUserRate;
            }

            public void setStudentInstallUserRate(double studentInstallUserRate) {
                StudentInstallUserRate = studentInstallUserRate;
            }

            public int getPerStudentUserCount() {
                return PerStudentUserCount;
            }

            public void setPerStudentUserCount(int PerStudentUserCount) {
                this.PerStudentUserCount = PerStudentUserCount;
            }

            public double getPerstudentInstallRate() {
                return PerstudentInstallRate;
            }

            public void setPerstudentInstallRate(double PerstudentInstallRate) {
                this.PerstudentInstallRate = PerstudentInstallRate;
            }
        }

        /**
         * Every feature (Check, Live, Monitor, Post) has a count and a rate under the same prefix.
         * Each pair is set separately and no rate is derived from its count, so updating a count
         * means supplying its rate as well.
         */
        public static class UserAppOverViewBean {

            /**
             * ViewMonitorUserCount : 238
             * ViewMonitorUserRate : 6.68164513754558
             * ViewPostUserCount : 168
             * ViewPostUserRate : 4.716450870859067
             * ViewLiveUserCount : 747
             * ViewLiveUserRate : 20.97718472047176
             * ViewCheckUserCount : 1096
             * ViewCheckUserRate : 30.777590117340264
             */

            private int ViewCheckUserCount;
            private double ViewCheckUserRate;
            private int ViewLiveUserCount;
            private double ViewLiveUserRate;
            private int ViewMonitorUserCount;
            private double ViewMonitorUserRate;
            private int ViewPostUserCount;
            private double ViewPostUserRate;

            public int getViewMonitorUserCount() {
                return ViewMonitorUserCount;
            }

            public void setViewMonitorUserCount(int viewMonitorUserCount) {
                ViewMonitorUserCount = viewMonitorUserCount;
            }

            public double getViewMonitorUserRate() {
                return ViewMonitorUserRate;
            }

            public void setViewMonitorUserRate(double viewMonitorUserRate) {
                ViewMonitorUserRate = viewMonitorUserRate;
            }

            public int getViewPostUserCount() {
                return ViewPostUserCount;
            }

            public void setViewPostUserCount(int viewPostUserCount) {
                ViewPostUserCount = viewPostUserCount;
            }

            public double getViewPostUserRate() {
                return ViewPostUserRate;
            }

            public void setViewPostUserRate(double viewPostUserRate) {
                ViewPostUserRate = viewPostUserRate;
            }

            public int getViewLiveUserCount() {
                return ViewLiveUserCount;
            }

            public void setViewLiveUserCount(int viewLiveUserCount) {
                ViewLiveUserCount = viewLiveUserCount;
            }

            public double getViewLiveUserRate() {
                return ViewLiveUserRate;
            }

            public void setViewLiveUserRate(double viewLiveUserRate) {
                ViewLiveUserRate = viewLiveUserRate;
            }

            public int getViewCheckUserCount() {
                return ViewCheckUserCount;
            }

            public void setViewCheckUserCount(int viewCheckUserCount) {
                ViewCheckUserCount = viewCheckUserCount;
            }

            public double getViewCheckUserRate() {
                return ViewCheckUserRate;
            }

            public void setViewCheckUserRate(double viewCheckUserRate) {
                ViewCheckUserRate = viewCheckUserRate;
            }
        }

        /**
         * These accessors for AvgViewCount and TotalUseRate sit after the nested classes but
         * belong to DataBean itself, not to UserAppOverViewBean.
         */
        public double getAvgViewCount() {
            return AvgViewCount;
        }

        public void setAvgViewCount(double avgViewCount) {
            AvgViewCount = avgViewCount;
        }

        public double getTotalUseRate() {
            return TotalUseRate;
        }

        public void setTotalUseRate(double totalUseRate) {
            TotalUseRate = totalUseRate;
        }
    }
}
