/*
 * Exercises Dataset through a three-record fixture: editing, cursor moves, sorting, query and
 * location, copying, paging, a record's JSON output and the error codes raised on misuse. Value
 * reads and writes go through the current record, so each test places the cursor before reading.
 */
package com.norlador.intelliweb.view;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;

public class DatasetTest {

    private static final String[] EQ = {"COMPARE_EQUAL"};

    /** Three appended records with ids 3, 1, 2 and names c, a, b. */
    private static Dataset people() {
        Dataset ds = new Dataset();
        ds.setId("ds1");
        ds.addField("id", "integer");
        ds.addField("name");
        int[] ids = {3, 1, 2};
        for (int i = 0; i < ids.length; i++) {
            // Each setValue below writes into the record just appended.
            ds.append();
            ds.setValue("id", Integer.valueOf(ids[i]));
            // Names follow ids, so 1 gives a, 2 gives b and 3 gives c.
            ds.setValue("name", "" + (char) ('a' + ids[i] - 1));
        }
        return ds;
    }

    @Test
    public void missingValuesSortFirst() {
        Dataset ds = people();
        // The blank record's nulls sort before any value ascending and after them descending.
        ds.append();
        ds.sortByField("name", "asc");
        assertNull(ds.moveFirst().getValue("name"));
        ds.sortByField("id", "desc");
        assertNull(ds.moveLast().getValue("id"));
    }

    @Test
    public void actionEditsNavigatesSortsQueriesAndPagesADataset() throws Exception {
        Dataset ds = people();
        // The inserted record takes index 1; removing it by reference brings the count back to
        // three.
        Record inserted = ds.insertRecord(1);
        ds.setValue("id", Integer.valueOf(9));
        assertEquals(4, ds.size());
        assertSame(inserted, ds.getRecord(1));
        ds.removeRecord(inserted);
        assertEquals(3, ds.size());

        assertEquals(3, ds.moveFirst().getInt("id"));
        assertEquals(1, ds.moveNext().getInt("id"));
        assertEquals(2, ds.moveLast().getInt("id"));
        assertEquals(1, ds.movePrev().getInt("id"));
        assertEquals("c", ds.move(0).getString("name"));
        // Old and new values are kept apart, so setting the old name leaves the current name as c.
        ds.setOldValue("name", "old");
        assertEquals("old", ds.getOldValue("name"));
        assertEquals("c", ds.getValue("name"));

        ds.sortByField("id", "asc");
        assertEquals("a", ds.moveFirst().getString("name"));
        ds.sortByField("name", "desc");
        assertEquals(3, ds.moveFirst().getInt("id"));

        Dataset big = ds.query(new String[]{"id"}, new Object[]{Integer.valueOf(1)},
                new String[]{"COMPARE_GREATER_THAN"});
        assertEquals(2, big.size());
        // location returns the matching record and moves the cursor onto it.
        Record b = ds.location(new String[]{"name"}, new Object[]{"b"}, EQ);
        assertEquals(2, b.getInt("id"));
        assertSame(b, ds.getCurrentRecord());

        Dataset copy = ds.copy(true, "ds2");
        assertEquals("ds2", copy.getId());
        assertEquals(3, copy.size());

        // Three records at page size 2 make two pages; once a total size of 5 is set, the page
        // count follows it and becomes three.
        ds.setPageSize(2);
        assertEquals(2, ds.getPageRecords().size());
        assertEquals(2, ds.getPageCount());
        ds.setTotalSize(5);
        assertEquals(3, ds.getPageCount());

        // A record added by append reports STATE_INSERT, and newDatas lists its values as strings
        // in field order.
        JSONObject json = new JSONObject(b.getOutput(ds));
        assertEquals(Record.STATE_INSERT, json.getInt("state"));
        assertEquals("2", json.getJSONArray("newDatas").getString(0));
        assertEquals("b", json.getJSONArray("newDatas").getString(1));
    }

    /** Making a record current flags it alone; removing it puts the cursor on its successor. */
    @Test
    public void currentRecordIsFlaggedAndItsRemovalMovesTheCursor() {
        Dataset ds = people();
        ds.setCurrentIndex(1);
        assertTrue(ds.getRecord(1).isCurrent());
        ds.setCurrentRecord(ds.getRecord(2));
        assertFalse(ds.getRecord(1).isCurrent());
        assertTrue(ds.getRecord(2).isCurrent());
        ds.setCurrentIndex(1);
        // After record 1 is removed, the cursor sits on the record that took its index, id 2.
        ds.removeRecord(1);
        assertEquals(Integer.valueOf(2), ds.getValue("id"));
    }

    @Test
    public void cursorClampsAndValueAccessNeedsACurrentRecord() {
        Dataset ds = people();
        ds.moveLast();
        // moveNext past the end returns null, and movePrev from there returns the last record.
        assertNull(ds.moveNext());
        assertEquals(2, ds.movePrev().getInt("id"));
        // move clamps indexes out of range to the first and last records.
        assertEquals(3, ds.move(-4).getInt("id"));
        assertEquals(2, ds.move(9).getInt("id"));
        // Before the first record there is no current record, so a value read fails with
        // e_view_0002.
        ds.moveBeforeFirst();
        try {
            ds.getValue("id");
            fail();
        } catch (ControlException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("e_view_0002:The dataset ds1"));
        }
        try {
            ds.sortByField("age", "asc");
            fail();
        } catch (ControlException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no field age"));
        }
    }

    @Test
    public void queryMatchesOnlyWhenEveryFieldMatches() {
        Dataset ds = people();
        ds.moveFirst();
        ds.setValue("name", null);
        // id 3 matches, but its name is null against a non-null query value
        assertEquals(0, ds.query(new String[]{"id", "name"}, new Object[]{Integer.valueOf(3), "c"},
                new String[]{"COMPARE_EQUAL", "COMPARE_EQUAL"}).size());
        // location returns null for the same criteria.
        assertNull(ds.location(new String[]{"id", "name"}, new Object[]{Integer.valueOf(3), "c"},
                new String[]{"COMPARE_EQUAL", "COMPARE_EQUAL"}));
        // A null query value does match the nulled name.
        assertEquals(1, ds.query(new String[]{"name"}, new Object[]{null}, EQ).size());
        try {
            // Fewer values than fields raise e_view_0004.
            ds.query(new String[]{"id", "name"}, new Object[]{Integer.valueOf(3)}, EQ);
            fail();
        } catch (ControlException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("e_view_0004:The query fields"));
        }
    }

    @Test
    public void copyKeepsEveryClientHandler() {
        Dataset ds = people();
        ds.setOnBeforeChange("check()");
        // A copy without records still carries the onbeforechange handler into its output under
        // the new id.
        Dataset copy = ds.copy(false, "ds2");
        assertEquals(0, copy.size());
        String out = copy.getOutput();
        assertTrue(out, out.contains("ds2.onbeforechange=\"check()\";"));
    }
}
