/*
 * Result object that extends JustForResultCodeSup with a list of ConditionBean entries. Each entry
 * pairs one year with a list of month numbers. A separate nested ConditionBeanOneMonth holds a
 * single year and month pair. The nested types only store values, apart from ConditionBean's
 * toString.
 */
package com.bririrel.jsx.supervise.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeOfPost extends JustForResultCodeSup {
    
    /**
     * May be null until setDatas is called; the getter returns the stored list itself.
     */
    private ArrayList<ConditionBean> Datas;

    public ArrayList<ConditionBean> getDatas() {
        return Datas;
    }

    public void setDatas(ArrayList<ConditionBean> datas) {
        Datas = datas;
    }

    /**
     * Only this nested class implements Serializable; ConditionBean does not.
     */
    public static class ConditionBeanOneMonth implements Serializable {
        private int Year;
        private int Month;
        
        public ConditionBeanOneMonth(int year, int month) {
            Year = year;
            Month = month;
        }
        
        public int getYear() {
            return Year;
        }
        
        public void setYear(int year) {
            Year = year;
        }
        
        public int getMonth() {
            return Month;
        }
        
        public void setMonth(int month) {
            Month = month;
        }
    }
    
    public static class ConditionBean {
        
        private int Year;
        /**
         * Several months under one year, unlike ConditionBeanOneMonth, which holds exactly one.
         */
        private List<Integer> Month;
        
        @Override
        public String toString() {
            // Uses only the year, followed by 年, and leaves the months out, so entries with the
            // same year print the same.
            return Year + "年";
        }

        public int getYear() {
            return Year;
        }
        
        public void setYear(int year) {
            Year = year;
        }
        
        public List<Integer> getMonth() {
            return Month;
        }
        
        public void setMonth(List<Integer> month) {
            Month = month;
        }
    }
}
