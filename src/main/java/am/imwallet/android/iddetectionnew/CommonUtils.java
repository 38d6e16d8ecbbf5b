/*
 * Turns a FacialMatchResult into text by reflecting over the fields declared on its class. It
 * writes one name:value line for each field that is non-null on the given object and skips fields
 * whose names start with kCard.
 */
package am.imwallet.android.iddetectionnew;

import com.norrilin.acuantfacematchsdk.model.FacialMatchResult;

import java.lang.reflect.Field;

public class CommonUtils {

    public static String stringFromFacialMatchResult(FacialMatchResult facialMatchResult) {
        StringBuilder stringBuilder = new StringBuilder();
        Field[] values = FacialMatchResult.class.getDeclaredFields();
        if (values.length > 0) {
            for (Field field : values) {
                try {
                    field.getName();
                    if (field.getName().startsWith("kCard")) {
                        continue;
                    }
                    // This is needed to read private fields. A field that still fails throws
                    // IllegalAccessException, which is only printed, so that field is left out and
                    // the loop goes on.
                    field.setAccessible(true);
                    if (field.get(facialMatchResult) != null) {
                        stringBuilder.append(field.getName()).append(":").append(field.get(facialMatchResult)).append(System.lineSeparator());
                    }

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return stringBuilder.toString();
    }
}
