/*
 * Walks every nested class of R by reflection and checks that each public int constant resolves to
 * a resource whose type and entry name match the class and field names. It then checks the total
 * count of those constants.
 */
package com.app.allblacks;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void everyConstantOfRNamesItsResource() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int count = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "/" + field.getName();
                // Dots in resource entry names become underscores in R field names, so the entry
                // name is mapped the same way before comparing.
                assertEquals(name, resources.getResourceTypeName(id) + "/"
                        + resources.getResourceEntryName(id).replace('.', '_'));
                count++;
            }
        }
        assertEquals(274, count);
    }
}
