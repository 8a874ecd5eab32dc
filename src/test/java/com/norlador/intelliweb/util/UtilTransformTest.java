/*
 * Moves data through UtilTransform between beans, maps, records and datasets, using small Person
 * and Address beans and a dataset of an integer id and a name. It checks that beans and maps load
 * into records, that records copy back into beans and maps, that recordToVO fills arrays, maps and
 * nested beans, and that the list helpers pick records by state, selection or page.
 */
package com.norlador.intelliweb.util;

import static org.junit.Assert.*;

import com.norlador.intelliweb.view.Dataset;
import com.norlador.intelliweb.view.Record;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class UtilTransformTest {

    public static class Address {
        private String city;
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
    }

    /**
     * The tags array, extra map and address start filled so recordToVO has targets to write into;
     * summary has a getter and no setter.
     */
    public static class Person {
        private Integer id;
        private String name;
        private String[] tags = new String[2];
        private Map extra = new HashMap();
        private Address address = new Address();
        public Person() { }
        Person(int id, String name) { this.id = Integer.valueOf(id); this.name = name; }
        public Integer getId() { return id; }
        public void setId(Integer id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String[] getTags() { return tags; }
        public void setTags(String[] tags) { this.tags = tags; }
        public Map getExtra() { return extra; }
        public void setExtra(Map extra) { this.extra = extra; }
        public Address getAddress() { return address; }
        public String getSummary() { return name + "#" + id; }
        public void setAddress(Address address) { this.address = address; }
    }

    /**
     * A fresh dataset with an integer id field and an untyped name field, which each test fills in
     * its own way.
     */
    private static Dataset dataset() {
        Dataset ds = new Dataset();
        ds.addField("id", "integer");
        ds.addField("name");
        return ds;
    }

    @Test
    public void actionMovesBeansAndMapsThroughRecordsAndDatasets() {
        Map row = new HashMap();
        row.put("id", Integer.valueOf(2));
        row.put("name", "Bo");
        // A bean and a map load into the same dataset, each read by field name.
        Dataset ds = UtilTransform.listToDataset(Arrays.asList(new Object[]{new Person(1, "Al"), row}), dataset());
        assertEquals(2, ds.size());
        assertEquals("Al", ds.moveFirst().getString("name"));

        // With name passed, the built beans get their id but no name.
        List beans = UtilTransform.datasetToList(ds, Person.class, "name");
        assertEquals(Integer.valueOf(1), ((Person) beans.get(0)).getId());
        Person bo = (Person) beans.get(1);
        assertEquals(Integer.valueOf(2), bo.getId());
        assertNull(bo.getName());
        Map bos = new HashMap();
        UtilTransform.recordToMap(ds.getRecord(1), bos);
        assertEquals("Bo", bos.get("name"));

        Record rec = new Record();
        rec.setValue("id", Integer.valueOf(7));
        rec.setValue("t1", "x");
        rec.setValue("color", "red");
        rec.setValue("city", "Oslo");
        // summary is read-only; name comes after it and is still set
        rec.setValue("summary", "s");
        rec.setValue("name", "Al");
        // As the asserts below show, id is left unset, t1 goes into the tags array, color into the
        // extra map and city into the address bean; name, not listed, is still copied.
        Person p = (Person) UtilTransform.recordToVO(rec, new Person(), "id", "tags", "t1", "extra", "color",
                "address", "city");
        assertNull(p.getId());
        assertEquals("x", p.getTags()[0]);
        assertEquals("red", p.getExtra().get("color"));
        assertEquals("Oslo", p.getAddress().getCity());
        assertEquals("Al", p.getName());
    }

    @Test
    public void listsTakeOnlyTheWantedRecords() {
        Dataset ds = dataset();
        ds.appendObjects(Arrays.asList(new Object[]{new Person(1, "a"), new Person(2, "b"), new Person(3, "c")}));
        ds.getRecord(1).setState(Record.STATE_UPDATE);
        ds.getRecord(2).setSelected(true);
        ds.getRecord(0).setValue("name", "1");
        // The first changed record is id 2, the one set to STATE_UPDATE, not id 1, whose value was
        // edited.
        assertEquals(Integer.valueOf(2), ((Person) UtilTransform.datasetChangedToList(ds, Person.class).get(0)).getId());
        // Asking for state 0 returns two of the three records.
        assertEquals(2, UtilTransform.datasetStatusToList(ds, Person.class, new int[]{0}).size());
        assertEquals(Integer.valueOf(3), ((Person) UtilTransform.datasetSelectedToList(ds, Person.class).get(0)).getId());
        assertEquals(Integer.valueOf(1), ((Person) UtilTransform.datasetSelectedToList(ds, Person.class, null, "name",
                null).get(0)).getId());

        // Page 3 of size 2 over five rows holds only the fifth row, so the dataset is left holding
        // t alone.
        UtilTransform.listToDatasetOfPage(Arrays.asList(new Object[]{row("p"), row("q"), row("r"), row("s"), row("t")}), ds, 3, 2);
        assertEquals("t", ds.moveFirst().getString("name"));
        assertEquals(1, ds.size());
        // An array is appended by default, growing the one-record dataset to three.
        UtilTransform.collectionToDataset(new Object[]{row("u"), row("v")}, ds);
        assertEquals(3, ds.size());
        // Passing false replaces the contents instead, leaving only w.
        UtilTransform.collectionToDataset(row("w"), ds, false);
        assertEquals("w", ds.moveFirst().getString("name"));
        assertEquals(1, ds.size());
    }

    private static Map row(String name) {
        Map m = new HashMap();
        m.put("name", name);
        return m;
    }
}
