/*
 * Carries an administrator statistics response as nested beans that mirror the JSON shape recorded
 * under the class declaration. There is one DataBean with overall counts, four area summaries and
 * a list of per-day records, and each per-day record holds four more summaries. Values only go in
 * through setters and come out through getters; no method computes, validates or links them.
 * Counts are ints and rates or activity figures are doubles, and the result-code fields come from
 * JustForResultCodeSup.
 */
package com.bririrel.jsx.supervise.domain;

import java.util.List;

/**
 * Only the Data member is added here. If it is never set it stays null, so callers must check it
 * before reaching any nested value.
 */
public class AllAdminLiveness extends JustForResultCodeSup {


    /**
     * AreaPerStudentUser : {"PerStudentInstallCount":0,"PerStudentUserInstallRate":0}
     * CompanyCount : 0
     * TotalRosterCount : 0
     * TotalSudentCount : 0
     * TotalTeacherCount : 0
     * AreaTotal : {"TotalUserCount":0,"TotalInstallUserCount":0,"TotalInstallRate":0}
     * AreaTeacher : {"TotalInstallTeacherUserCount":0,"TeacherInstallRate":0}
     * AreaStudentUser : {"TotalInstallStudentUserCount":0,"StudentUserInstallRate":0}
     * AreaPay : {"PaymentStudentCount":0,"PaymentRosterRate":0}
     * ThreeDaysData : [{"Date":"","TotalUserCount":0,"Total":{"ActivityUserCount":0,"TotalActivty":0},"Teacher":{"ActiveTeacherUserCount":0,"TeacherActivity":0},"StudentUser":{"ActiveStudentUserCount":0,"StudentUserActivity":0},"Payment":{"ActiveFeeUserCount":0,"FeeStudentUserActivity":0}}]
     */

    private DataBean Data;

    /**
     * Returns the held DataBean directly with no lazy creation, so it is null until setData runs.
     */
    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static, so a DataBean can be created on its own without an enclosing AllAdminLiveness; every
     * nested class below is static in the same way.
     */
    public static class DataBean {
        /**
         * PerStudentInstallCount : 0
         * PerStudentUserInstallRate : 0
         */

        private AreaPerStudentUser AreaPerStudentUser;
        /**
         * A field that is never set keeps Java's default, 0 for these counts and null for the
         * nested objects, so a zero cannot be told apart from an absent value.
         */
        private int CompanyCount;
        private int TotalRosterCount;
        /**
         * Spelled TotalSudentCount, matching the key in the sample above. Keep the field, getter
         * and setter spellings in step with that key if any of them changes.
         */
        private int TotalSudentCount;
        /**
         * Teacher total as a plain int; nothing here relates it to the install figures in
         * AreaTeacher.
         */
        private int TotalTeacherCount;
        /**
         * TotalUserCount : 0
         * TotalInstallUserCount : 0
         * TotalInstallRate : 0
         */

        private AreaTotalBean AreaTotal;
        /**
         * TotalInstallTeacherUserCount : 0
         * TeacherInstallRate : 0
         */

        private AreaTeacherBean AreaTeacher;
        /**
         * TotalInstallStudentUserCount : 0
         * StudentUserInstallRate : 0
         */

        private AreaStudentUserBean AreaStudentUser;
        /**
         * PaymentStudentCount : 0
         * PaymentRosterRate : 0
         */

        private AreaPayBean AreaPay;
        /**
         * Date : string
         * TotalUserCount : 0
         * Total : {"ActivityUserCount":0,"TotalActivty":0}
         * Teacher : {"ActiveTeacherUserCount":0,"TeacherActivity":0}
         * StudentUser : {"ActiveStudentUserCount":0,"StudentUserActivity":0}
         * Payment : {"ActiveFeeUserCount":0,"FeeStudentUserActivity":0}
         */

        private List<ThreeDaysDataBean> ThreeDaysData;

        /**
         * The field and its nested type share the name AreaPerStudentUser, and Java separates them
         * by context: here the return type is the class and the returned value is the field.
         */
        public AreaPerStudentUser getAreaPerStudentUser() {
            return AreaPerStudentUser;
        }

        public void setAreaPerStudentUser(AreaPerStudentUser AreaPerStudentUser) {
            this.AreaPerStudentUser = AreaPerStudentUser;
        }

        public int getCompanyCount() {
            return CompanyCount;
        }

        public void setCompanyCount(int CompanyCount) {
            this.CompanyCount = CompanyCount;
        }

        public int getTotalRosterCount() {
            return TotalRosterCount;
        }

        public void setTotalRosterCount(int TotalRosterCount) {
            this.TotalRosterCount = TotalRosterCount;
        }

        public int getTotalSudentCount() {
            return TotalSudentCount;
        }

        public void setTotalSudentCount(int TotalSudentCount) {
            this.TotalSudentCount = TotalSudentCount;
        }

        public int getTotalTeacherCount() {
            return TotalTeacherCount;
        }

        public void setTotalTeacherCount(int TotalTeacherCount) {
            this.TotalTeacherCount = TotalTeacherCount;
        }

        public AreaTotalBean getAreaTotal() {
            return AreaTotal;
        }

        public void setAreaTotal(AreaTotalBean AreaTotal) {
            this.AreaTotal = AreaTotal;
        }

        public AreaTeacherBean getAreaTeacher() {
            return AreaTeacher;
        }

        public void setAreaTeacher(AreaTeacherBean AreaTeacher) {
            this.AreaTeacher = AreaTeacher;
        }

        public AreaStudentUserBean getAreaStudentUser() {
            return AreaStudentUser;
        }

        public void setAreaStudentUser(AreaStudentUserBean AreaStudentUser) {
            this.AreaStudentUser = AreaStudentUser;
        }

        public AreaPayBean getAreaPay() {
            return AreaPay;
        }

        public void setAreaPay(AreaPayBean AreaPay) {
            this.AreaPay = AreaPay;
        }

        /**
         * Returns the held list object, not a copy. It is null when no per-day data was set, and
         * nothing here limits its length to three.
         */
        public List<ThreeDaysDataBean> getThreeDaysData() {
            return ThreeDaysData;
        }

        public void setThreeDaysData(List<ThreeDaysDataBean> ThreeDaysData) {
            this.ThreeDaysData = ThreeDaysData;
        }

        /**
         * Unlike its siblings, this type has no Bean suffix, so its name matches the field that
         * holds it.
         */
        public static class AreaPerStudentUser {
            private int PerStudentInstallCount;
            /**
             * Per-student figures: the install count is an int and the rate a double, and neither
             * is derived from the other here.
             */
            private double PerStudentUserInstallRate;

            public int getPerStudentInstallCount() {
                return PerStudentInstallCount;
            }

            public void setPerStudentInstallCount(int PerStudentInstallCount) {
                this.PerStudentInstallCount = PerStudentInstallCount;
            }

            public double getPerStudentUserInstallRate() {
                return PerStudentUserInstallRate;
            }

            public void setPerStudentUserInstallRate(double PerStudentUserInstallRate) {
                this.PerStudentUserInstallRate = PerStudentUserInstallRate;
            }
        }

        public static class AreaTotalBean {
            private int TotalUserCount;
            private int TotalInstallUserCount;
            /**
             * Stored as given; nothing checks it against TotalInstallUserCount divided by
             * TotalUserCount. With 40 installs among 200 users, the stored rate is whatever the
             * source sent, whether 0.2, 20 or another value.
             */
            private double TotalInstallRate;

            public int getTotalUserCount() {
                return TotalUserCount;
            }

            public void setTotalUserCount(int TotalUserCount) {
                this.TotalUserCount = TotalUserCount;
            }

            public int getTotalInstallUserCount() {
                return TotalInstallUserCount;
            }

            public void setTotalInstallUserCount(int TotalInstallUserCount) {
                this.TotalInstallUserCount = TotalInstallUserCount;
            }

            public double getTotalInstallRate() {
                return TotalInstallRate;
            }

            public void setTotalInstallRate(double TotalInstallRate) {
                this.TotalInstallRate = TotalInstallRate;
            }
        }

        /**
         * Teacher install summary: one int count and one double rate, both passed through
         * unchanged.
         */
        public static class AreaTeacherBean {
            private int TotalInstallTeacherUserCount;
            private double TeacherInstallRate;

            public int getTotalInstallTeacherUserCount() {
                return TotalInstallTeacherUserCount;
            }

            public void setTotalInstallTeacherUserCount(int TotalInstallTeacherUserCount) {
                this.TotalInstallTeacherUserCount = TotalInstallTeacherUserCount;
            }

            public double getTeacherInstallRate() {
                return TeacherInstallRate;
            }

            public void setTeacherInstallRate(double TeacherInstallRate) {
                this.TeacherInstallRate = TeacherInstallRate;
            }
        }

        /**
         * Same layout for student users, with the count named TotalInstallStudentUserCount and the
         * rate StudentUserInstallRate.
         */
        public static class AreaStudentUserBean {
            private int TotalInstallStudentUserCount;
            private double StudentUserInstallRate;

            public int getTotalInstallStudentUserCount() {
                return TotalInstallStudentUserCount;
            }

            public void setTotalInstallStudentUserCount(int TotalInstallStudentUserCount) {
                this.TotalInstallStudentUserCount = TotalInstallStudentUserCount;
            }

            public double getStudentUserInstallRate() {
                return StudentUserInstallRate;
            }

            public void setStudentUserInstallRate(double StudentUserInstallRate) {
                this.StudentUserInstallRate = StudentUserInstallRate;
            }
        }

        /**
         * Payment summary: PaymentStudentCount is an int and PaymentRosterRate a double, and the
         * code does not tie either to TotalRosterCount.
         */
        public static class AreaPayBean {
            private int PaymentStudentCount;
            private double PaymentRosterRate;

            public int getPaymentStudentCount() {
                return PaymentStudentCount;
            }

            public void setPaymentStudentCount(int PaymentStudentCount) {
                this.PaymentStudentCount = PaymentStudentCount;
            }

            public double getPaymentRosterRate() {
                return PaymentRosterRate;
            }

            public void setPaymentRosterRate(double PaymentRosterRate) {
                this.PaymentRosterRate = PaymentRosterRate;
            }
        }

        /**
         * One element of ThreeDaysData. Its nested summaries are separate types from the DataBean
         * area summaries, even where the roles look alike.
         */
        public static class ThreeDaysDataBean {
            /**
             * Named Date but typed String, holding the day as received. No java.util.Date is
             * imported here, so the name does not clash, and no parsing takes place.
             */
            private String Date;
            /**
             * Per-day user total, kept apart from TotalUserCount inside AreaTotalBean.
             */
            private int TotalUserCount;
            /**
             * ActivityUserCount : 0
             * TotalActivty : 0
             */

            private TotalBean Total;
            /**
             * ActiveTeacherUserCount : 0
             * TeacherActivity : 0
             */

            private TeacherBean Teacher;
            /**
             * ActiveStudentUserCount : 0
             * StudentUserActivity : 0
             */

            private StudentUserBean StudentUser;
            /**
             * ActiveFeeUserCount : 0
             * FeeStudentUserActivity : 0
             */

            private PaymentBean Payment;

            public String getDate() {
                return Date;
            }

            public void setDate(String Date) {
                this.Date = Date;
            }

            public int getTotalUserCount() {
                return TotalUserCount;
            }

            public void setTotalUserCount(int TotalUserCount) {
                this.TotalUserCount = TotalUserCount;
            }

            public TotalBean getTotal() {
                return Total;
            }

            public void setTotal(TotalBean Total) {
                this.Total = Total;
            }

            public TeacherBean getTeacher() {
                return Teacher;
            }

            public void setTeacher(TeacherBean Teacher) {
                this.Teacher = Teacher;
            }

            public StudentUserBean getStudentUser() {
                return StudentUser;
            }

            public void setStudentUser(StudentUserBean StudentUser) {
                this.StudentUser = StudentUser;
            }

            public PaymentBean getPayment() {
                return Payment;
            }

            public void setPayment(PaymentBean Payment) {
                this.Payment = Payment;
            }

            public static class TotalBean {
                private int ActivityUserCount;
                /**
                 * Spelled TotalActivty, as in the sample key; the getter and setter use the same
                 * spelling, so all three change together.
                 */
                private double TotalActivty;

                public int getActivityUserCount() {
                    return ActivityUserCount;
                }

                public void setActivityUserCount(int ActivityUserCount) {
                    this.ActivityUserCount = ActivityUserCount;
                }

                public double getTotalActivty() {
                    return TotalActivty;
                }

                public void setTotalActivty(double TotalActivty) {
                    this.TotalActivty = TotalActivty;
                }
            }

            public static class TeacherBean {
                private int ActiveTeacherUserCount;
                /**
                 * Teacher activity for the day: an int user count paired with a double activity
                 * figure.
                 */
                private double TeacherActivity;

                public int getActiveTeacherUserCount() {
                    return ActiveTeacherUserCount;
                }

                public void setActiveTeacherUserCount(int ActiveTeacherUserCount) {
                    this.ActiveTeacherUserCount = ActiveTeacherUserCount;
                }

                public double getTeacherActivity() {
                    return TeacherActivity;
                }

                public void setTeacherActivity(double TeacherActivity) {
                    this.TeacherActivity = TeacherActivity;
                }
            }

            public static class StudentUserBean {
                private int ActiveStudentUserCount;
                /**
                 * Student-user activity for the day, the same int and double pair.
                 */
                private double StudentUserActivity;

                public int getActiveStudentUserCount() {
                    return ActiveStudentUserCount;
                }

                public void setActiveStudentUserCount(int ActiveStudentUserCount) {
                    this.ActiveStudentUserCount = ActiveStudentUserCount;
                }

                public double getStudentUserActivity() {
                    return StudentUserActivity;
                }

                public void setStudentUserActivity(double StudentUserActivity) {
                    this.StudentUserActivity = StudentUserActivity;
                }
            }

            public static class PaymentBean {
                private int ActiveFeeUserCount;
                /**
                 * Payment activity for the day. The field names use Fee rather than Payment,
                 * matching the sample keys, not the class name.
                 */
                private double FeeStudentUserActivity;

                public int getActiveFeeUserCount() {
                    return ActiveFeeUserCount;
                }

                public void setActiveFeeUserCount(int ActiveFeeUserCount) {
                    this.ActiveFeeUserCount = ActiveFeeUserCount;
                }

                public double getFeeStudentUserActivity() {
                    return FeeStudentUserActivity;
                }

                public void setFeeStudentUserActivity(double FeeStudentUserActivity) {
                    this.FeeStudentUserActivity = FeeStudentUserActivity;
                }
            }
        }
    }
}
