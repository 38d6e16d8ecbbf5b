/*
 * Converts BankCardType to and from a bare JSON integer for Gson. serialize writes the value's
 * card type number, and deserialize maps that integer back through BankCardType.valueOf, so both
 * directions must use the same numbering.
 */
package am.imwallet.android.data.serializer;

import am.imwallet.android.data.BankCardType;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BankCardTypeSerializer implements JsonSerializer<BankCardType>, JsonDeserializer<BankCardType> {

    @Override
    public BankCardType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A non-numeric element makes getAsInt throw before valueOf is reached.
        return BankCardType.valueOf(json.getAsInt());
    }

    @Override
    public JsonElement serialize(BankCardType value, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive((value.getCardTypeNumber()));
    }
}
