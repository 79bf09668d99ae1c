/*
 * Models a leaderboard activity reply whose parsed content is only a header of status and page.
 * create reads it from JSON and serialize writes it back with Gson, null fields included. A second
 * nested type holds visit and target figures as strings. Both nested types are inner classes, not
 * static ones, so each instance is tied to an instance of the outer class.
 */
package com.meltelor.com.alcoblewapp.POJO.LeaderBoardModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class LeaderBoardActivityHistoryResponse implements Serializable {

    private LastLocationHistoryHeader header;

    public LastLocationHistoryHeader getHeader() {
        return header;
    }

    public void setHeader(LastLocationHistoryHeader header) {
        this.header = header;
    }

    public String serialize() {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(this);
    }

    /**
     * A missing header key leaves header null, so callers must check it before reading status;
     * malformed JSON makes Gson throw.
     */
    public static LeaderBoardActivityHistoryResponse create(final String data) {
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.fromJson(data, LeaderBoardActivityHistoryResponse.class);
    }


    /**
     * Being non-static, it can only be built in code through an outer instance, as outer.new
     * LastLocationHistoryHeader().
     */
    public class LastLocationHistoryHeader {

        private boolean status;

        private String page;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }
    }

    public class LastLocationHistoryBody {

        /**
         * Every figure here is text, so callers that compare or subtract them must parse them and
         * handle null or non-numeric values.
         */
        private String total_universe;

        private String total_shop_visit;

        private String number_of_days_worked;

        private String total_days_target;

        private String short_fall;

        public String getTotal_universe() {
            return total_universe;
        }

        public void setTotal_universe(String total_universe) {
            this.total_universe = total_universe;
        }

        public String getTotal_shop_visit() {
            return total_shop_visit;
        }

        public void setTotal_shop_visit(String total_shop_visit) {
            this.total_shop_visit = total_shop_visit;
        }

        public String getNumber_of_days_worked() {
            return number_of_days_worked;
        }

        public void setNumber_of_days_worked(String number_of_days_worked) {
            this.number_of_days_worked = number_of_days_worked;
        }

        public String getTotal_days_target() {
            return total_days_target;
        }

        public void setTotal_days_target(String total_days_target) {
            this.total_days_target = total_days_target;
        }

        public String getShort_fall() {
            return short_fall;
        }

        public void setShort_fall(String short_fall) {
            this.short_fall = short_fall;
        }
    }
}
