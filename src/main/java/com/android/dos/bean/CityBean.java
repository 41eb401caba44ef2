package com.android.dos.bean;

import java.util.List;

/**
 * The province and city table: each dict entry is a province with its cities in array.string.
 */
public class CityBean {

    private List<DictBean> dict;

    public List<DictBean> getDict() {
        return dict;
    }

    public void setDict(List<DictBean> dict) {
        this.dict = dict;
    }

    public static class DictBean {

        private String key;
        private ArrayBean array;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public ArrayBean getArray() {
            return array;
        }

        public void setArray(ArrayBean array) {
            this.array = array;
        }

        /**
         * Null string when the province has no cities.
         */
        public static class ArrayBean {

            private List<String> string;

            public List<String> getString() {
                return string;
            }

            public void setString(List<String> string) {
                this.string = string;
            }
        }
    }
}
