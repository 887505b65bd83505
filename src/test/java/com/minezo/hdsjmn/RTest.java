/*
 * reflection checks on the nested classes of R: the first test reads every public field as a
 * static int and checks its top byte, its per-class type byte and its uniqueness, while the second
 * pairs each nested class of resources.R with the same-named class of R and compares values field
 * by field.
 */
package com.minezo.hdsjmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/**
 * tests for the ids of R.java and its wrapper
 */
public class RTest {

    /**
     * each id has the package byte, its class's type byte and one name
     */
    @Test
    public void everyIdHasPackageByteOwnTypeByteAndOneName() throws Exception {
        // maps each type byte to the first field that claimed it, so two classes sharing a byte
        // fail.
        Map<Integer, String> typeOwners = new HashMap<>();
        // a non-null put result means two fields share an id.
        Map<Integer, String> names = new HashMap<>();
        for (Class<?> type : R.class.getClasses()) {
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                // unsigned shift keeps the top byte positive, e.g. 0x7f010000 >>> 24 gives 0x7f.
                assertEquals(name, 0x7f, id >>> 24);
                if (typeByte == null) {
                    // the class's first field sets the expected byte, e.g. 0x7f020005 gives 0x02.
                    typeByte = (id >> 16) & 0xff;
                    assertNull(name + " type byte", typeOwners.put(typeByte, name));
                }
                assertEquals(name + " type byte", (int) typeByte, (id >> 16) & 0xff);
                assertNull(name + " id", names.put(id, name));
            }
        }
    }

    /**
     * the wrapper gives the same id as R
     */
    @Test
    public void wrapperRepeatsTheIdsOfR() throws Exception {
        for (Class<?> type : com.minezo.hdsjmn.resources.R.class.getClasses()) {
            // the binary name with $ finds R's nested class, and a missing class fails the test by
            // exception.
            Class<?> own = Class.forName(R.class.getName() + "$" + type.getSimpleName());
            for (Field field : type.getFields()) {
                // getField throws if R lacks a field the wrapper has.
                assertEquals(type.getSimpleName() + "." + field.getName(),
                        own.getField(field.getName()).getInt(null), field.getInt(null));
            }
        }
    }
}
