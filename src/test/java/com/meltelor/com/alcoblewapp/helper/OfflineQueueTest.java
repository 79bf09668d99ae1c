package com.meltelor.com.alcoblewapp.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.meltelor.com.alcoblewapp.model.FeedBackOfflineModel;
import com.meltelor.com.alcoblewapp.model.LeaveApplyOfflineModel;
import com.meltelor.com.alcoblewapp.model.LeaveOfflineModel;
import com.meltelor.com.alcoblewapp.model.SubmitMeetingOfflineModel;
import com.meltelor.com.alcoblewapp.model.SubmitPaymentOfflineModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The offline queues (leave, payment, meeting, feedback) whose rows are built with the 15-argument constructor: each row is
 * built as its screen builds it, stored through its handler, and read back through the getters its upload reads.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineQueueTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void paymentAndMeetingRowsReachTheirUploadFields() {
        // PaymentFragment: (outlet_id, payment_mode, date, cheque_no, image, jump_call, amount, 7, null, null,
        // cheque_date, "Offline", null, null, null); read back as in PaymentFragment.submitOfflinePaymentPlanner.
        DatabaseHandlerSavePaymentOfflineList payments = new DatabaseHandlerSavePaymentOfflineList(context);
        payments.addPayment(new SubmitPaymentOfflineModel("501", "Cheque", "2026-12-17 10:15:00", "CHQ-778",
                "cGF5bWVudA==", "JC-9", "2500", 7, null, null, "2026-12-20", "Offline", null, null, null));
        SubmitPaymentOfflineModel p = payments.getAllPayments().get(0);
        assertEquals("501", p.getLatitude());              // outlet_id
        assertEquals("Cheque", p.getLongitude());          // payment_mode
        assertEquals("CHQ-778", p.getArea());              // payment_number
        assertEquals("2500", p.getState());                // amount
        assertEquals("2026-12-20", p.getGps_date_time());  // refrence_date
        assertEquals("2026-12-17 10:15:00", p.getDate_time()); // payment_date
        assertEquals("JC-9", p.getCity());                 // jump_call
        assertEquals("cGF5bWVudA==", p.getSub_area());     // upload_image

        // MeetingFragment: (distributor id, other_user_id, date, remark, image, user id, meeting_type, 8, lat, lon,
        // date, "Offline", outlet id, null, null); read back as in MeetingFragment's upload.
        DatabaseHandlerSaveMeetingOfflineList meetings = new DatabaseHandlerSaveMeetingOfflineList(context);
        meetings.addLocation(new SubmitMeetingOfflineModel("D-31", "U-44", "2026-12-17 11:00:00", "Stock review",
                "bWVldGluZw==", "U-1", "Distributor", 8, "28.5339353", "77.2698668", "2026-12-17 11:00:00",
                "Offline", "O-88", null, null));
        SubmitMeetingOfflineModel m = meetings.getAllLocations().get(0);
        assertEquals("Distributor", m.getState());         // type_of_meeting
        assertEquals("O-88", m.getGps_sub_area());         // outlet_id
        assertEquals("D-31", m.getLatitude());             // distributor_id
        assertEquals("2026-12-17 11:00:00", m.getDate_time()); // meeting_date
        assertEquals("bWVldGluZw==", m.getSub_area());     // upload_image
        assertEquals("28.5339353", m.getGps_latitude());   // lat
        assertEquals("77.2698668", m.getGps_longitude());  // lon
        assertEquals("U-44", m.getLongitude());            // other_user_id
        assertEquals("Stock review", m.getArea());         // remarks
    }

    @Test
    public void feedbackAndLeaveRowsReachTheirUploadFields() {
        // FeedBackFragment: (outlet_id, null, date, title, image, jump_call, remark, 6, purpose, null, null,
        // "Offline", null, null, null); read back as in FeedBackFragment's upload.
        DatabaseHandlerFeedBackOfflineList feedbacks = new DatabaseHandlerFeedBackOfflineList(context);
        feedbacks.addFeedBack(new FeedBackOfflineModel("O-12", null, "2026-12-17 12:30:00", "Shelf", "ZmVlZA==",
                "JC-4", "Poster torn", 6, "Advertisement", null, null, "Offline", null, null, null));
        FeedBackOfflineModel f = feedbacks.getAllFeedBacks().get(0);
        assertEquals("O-12", f.getLatitude());             // outlet_id
        assertEquals("Shelf", f.getArea());                // title
        assertEquals("Poster torn", f.getState());         // remarks
        assertEquals("JC-4", f.getCity());                 // jump_call
        assertEquals("2026-12-17 12:30:00", f.getDate_time()); // upload_date
        assertEquals("ZmVlZA==", f.getSub_area());         // upload_image
        assertEquals("Advertisement", f.getGps_latitude()); // feedback_type

        // ApplyLeaveFragment: ("", "", date, type, from, to, remark, 6, type + " - " + mode, null x6);
        // read back as in ApplyLeaveFragment.sendLeaveFormSuccessfully.
        DatabaseHandlerApplyLeaveDate applications = new DatabaseHandlerApplyLeaveDate(context);
        applications.addLocation(new LeaveApplyOfflineModel("", "", "2026-12-17 09:00:00", "full", "2026-12-21",
                "2026-12-22", "Family function", 6, "full - Casual Leave", null, null, null, null, null, null));
        LeaveApplyOfflineModel a = applications.getAllLocations().get(0);
        assertEquals("full", a.getArea());                 // leave_type
        assertEquals("2026-12-21", a.getSub_area());       // start_date
        assertEquals("2026-12-22", a.getCity());           // end_date
        assertEquals("Family function", a.getState());     // remarks
        assertEquals("2026-12-17 09:00:00", a.getDate_time()); // upload_date
        assertEquals("full - Casual Leave", a.getGps_latitude()); // leave_mode

        // The leave days the server returns: (date, type, null x5, 6, null x7); DeshboardHome's leave lock
        // reads getLatitude() as the date and getLongitude() as the type.
        DatabaseHandlerLeaveDate leaves = new DatabaseHandlerLeaveDate(context);
        leaves.addLocation(new LeaveOfflineModel("2026-12-21", "full", null, null, null, null, null, 6,
                null, null, null, null, null, null, null));
        LeaveOfflineModel l = leaves.getAllLocations().get(0);
        assertEquals("2026-12-21", l.getLatitude());
        assertEquals("full", l.getLongitude());
    }
}
