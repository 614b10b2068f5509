/*
 * Writes Java values as JSON through android.util.JsonWriter and serves as both the field sink and
 * the value sink that encoders receive. writeValue chooses a form by runtime type, checked in a
 * fixed order. First null, numbers, Base64 byte arrays, other arrays and collections as JSON
 * arrays, and String-keyed maps as objects. Then a per-class ObjectEncoder inside braces, a
 * per-class ValueEncoder written bare, enums as a number or a name, and finally the fallback
 * encoder inside braces. Encoders call back into the add methods, which recurse through writeField
 * and writeValue.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import encoders.EncodingException;
import encoders.FieldName;
import encoders.FieldWriter;
import encoders.ObjectEncoder;
import encoders.ValueEncoder;
import encoders.ValueWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements FieldWriter, ValueWriter {

    /**
     * Wraps the given Writer; all output goes to it as it is written.
     */
    public final JsonWriter jsonWriter;
    /**
     * Looked up by the value's exact getClass(), so a subclass does not match an entry registered
     * for its superclass.
     */
    public final Map objectEncoders;
    public final Map valueEncoders;
    /**
     * Used only for objects that no earlier branch of writeValue handles.
     */
    public final ObjectEncoder fallbackEncoder;
    /**
     * When true, writeField drops null fields entirely instead of writing them as null.
     */
    public final boolean ignoreNullValues;
    public final boolean active = true;

    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, DefaultObjectEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public FieldWriter addField(FieldName field, Object obj) throws IOException {
        // Goes through writeField, so a null value here follows the ignoreNullValues rule.
        writeField(obj, field.name);
        return this;
    }

    @Override 
    public ValueWriter addString(String value) throws IOException {
        // Writes a bare value, so the caller must be inside an array or have just written a name.
        ensureActive();
        this.jsonWriter.value(value);
        return this;
    }

    @Override 
    public ValueWriter addBoolean(boolean value) throws IOException {
        ensureActive();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public FieldWriter addBooleanField(FieldName field, boolean value) throws IOException {
        ensureActive();
        // The typed field methods write the name and value directly; primitives cannot be null, so
        // ignoreNullValues never comes into play.
        this.jsonWriter.name(field.name);
        ensureActive();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public FieldWriter addLongField(FieldName field, long value) throws IOException {
        ensureActive();
        this.jsonWriter.name(field.name);
        ensureActive();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public FieldWriter addIntField(FieldName field, int value) throws IOException {
        ensureActive();
        this.jsonWriter.name(field.name);
        ensureActive();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public FieldWriter addDoubleField(FieldName field, double value) throws IOException {
        ensureActive();
        this.jsonWriter.name(field.name);
        ensureActive();
        // JsonWriter rejects NaN and infinite doubles with IllegalArgumentException unless it is
        // lenient.
        this.jsonWriter.value(value);
        return this;
    }

    public final JsonValueWriter writeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = this.jsonWriter;
        if (obj == null) {
            // Null becomes JSON null here whatever ignoreNullValues says; only writeField skips
            // nulls.
            jsonWriter.nullValue();
            return this;
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        } else if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                ensureActive();
                // A byte[] becomes one Base64 string rather than a JSON array. NO_WRAP keeps
                // line breaks out of the string.
                jsonWriter.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
            } else {
                // Primitive arrays need their own loops because an int[] is not an Object[], and
                // the last branch's cast would throw ClassCastException.
                jsonWriter.beginArray();
                if (obj instanceof int[]) {
                    for (int j : (int[]) obj) {
                        jsonWriter.value(j);
                    }
                } else if (obj instanceof long[]) {
                    for (long value : (long[]) obj) {
                        ensureActive();
                        jsonWriter.value(value);
                    }
                } else if (obj instanceof double[]) {
                    for (double d : (double[]) obj) {
                        jsonWriter.value(d);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean z : (boolean[]) obj) {
                        jsonWriter.value(z);
                    }
                } else if (obj instanceof Number[]) {
                    // Each element recurses, so a null element is written as JSON null.
                    for (Object number : (Number[]) obj) {
                        writeValue(number);
                    }
                } else {
                    // Recursing lets nested arrays, maps and encoded objects nest naturally; for
                    // example, a String[][] becomes an array of arrays.
                    for (Object element : (Object[]) obj) {
                        writeValue(element);
                    }
                }
                jsonWriter.endArray();
            }
            return this;
        } else if (obj instanceof Collection) {
            // Elements are written in the collection's iteration order.
            jsonWriter.beginArray();
            for (Object element : (Collection) obj) {
                writeValue(element);
            }
            jsonWriter.endArray();
            return this;
        } else if (obj instanceof Map) {
            jsonWriter.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    // The String cast is what enforces the key rule: an Integer key 1 fails here
                    // and is reported as "got 1 of type class java.lang.Integer". A null key
                    // passes the cast.
                    writeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
                }
            }
            jsonWriter.endObject();
            return this;
        } else {
            // ObjectEncoders are tried first, so for the same class they win over a ValueEncoder.
            ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                jsonWriter.beginObject();
                // The encoder adds fields through this writer's add methods, and they land between
                // the braces written around this call.
                objectEncoder.encode(obj, this);
                jsonWriter.endObject();
                return this;
            }
            ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
            if (valueEncoder != null) {
                // A value encoder writes one bare value with no braces, for example through
                // addString.
                valueEncoder.encode(obj, this);
                return this;
            }
            if (obj instanceof Enum) {
                // Enums implementing NumberedEnum are written as their number; all others are
                // written as name(), not toString().
                if (obj instanceof NumberedEnum) {
                    int number = ((NumberedEnum) obj).getNumber();
                    ensureActive();
                    jsonWriter.value(number);
                } else {
                    String name = ((Enum) obj).name();
                    ensureActive();
                    jsonWriter.value(name);
                }
                return this;
            }
            jsonWriter.beginObject();
            this.fallbackEncoder.encode(obj, this);
            jsonWriter.endObject();
            return this;
        }
    }

    public final JsonValueWriter writeField(Object obj, String name) throws IOException {
        JsonWriter jsonWriter = this.jsonWriter;
        // With ignoreNullValues set, a null field writes neither its name nor a value, so the key
        // is absent from the output.
        if (this.ignoreNullValues) {
            if (obj == null) {
                return this;
            }
            ensureActive();
            jsonWriter.name(name);
            writeValue(obj);
            return this;
        }
        // Otherwise the name is always written, followed by null or the recursively written value.
        ensureActive();
        jsonWriter.name(name);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        writeValue(obj);
        return this;
    }

    /**
     * Every write path calls this guard first; it throws IllegalStateException whenever active is
     * false.
     */
    public final void ensureActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
