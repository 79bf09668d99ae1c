/*
 * Writes two closures into the close-outlet queue, then reads them back in insertion order to
 * check where each constructor argument lands. Finally it empties the table and checks that it
 * reads back empty.
 */
package com.meltelor.com.alcoblewapp.helper;

import static org.junit.Assert.assertEquals;

import com.meltelor.com.alcoblewapp.model.SendCloseOutletApiModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The offline queue of closed outlets that SYNC DATA later uploads. */
@RunWith(RobolectricTestRunner.class)
public class CloseOutletQueueTest {

    @Test
    public void queuedClosuresAreReadBackWithTheirValuesAndCleared() {
        DatabaseHandlerSendCloseOutletStatus db = new DatabaseHandlerSendCloseOutletStatus(RuntimeEnvironment.getApplication());
        db.addCloseOutlet(new SendCloseOutletApiModel("Shop closed", "12", "101", "7", "outlet-7.jpg", "2026-12-17"));
        db.addCloseOutlet(new SendCloseOutletApiModel("Owner absent", "12", "102", "9", "outlet-9.jpg", "2026-12-17"));

        // The size of 2 assumes the queue starts empty. The reads map the 1st, 3rd, 4th, 5th and
        // 6th constructor arguments to route_name, zone_id, id, days and upload_date; the 2nd
        // argument is not checked.
        List<SendCloseOutletApiModel> rows = db.getAllCloseOutlets();
        assertEquals(2, rows.size());
        assertEquals("Shop closed", rows.get(0).getRoute_name());
        assertEquals("101", rows.get(0).getZone_id());
        assertEquals("7", rows.get(0).getId());
        assertEquals("outlet-7.jpg", rows.get(0).getDays());
        assertEquals("Owner absent", rows.get(1).getRoute_name());
        assertEquals("9", rows.get(1).getId());
        assertEquals("2026-12-17", rows.get(1).getUpload_date());

        // After deleteTableRecord the same handler returns an empty list rather than null.
        db.deleteTableRecord();
        assertEquals(0, db.getAllCloseOutlets().size());
    }
}
