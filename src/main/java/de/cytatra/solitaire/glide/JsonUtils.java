/*
 * Keeps two shared Gson instances, one built with serializeNulls and one without, behind static
 * helpers that write objects as JSON and read them back from strings or Readers. toJson and every
 * parse helper use the null-serializing instance. For parsing this makes no difference, since
 * serializeNulls affects only output. Both instances are created once, when the class loads.
 */
package de.cytatra.solitaire.glide;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class JsonUtils {
	private JsonUtils() {
		throw new UnsupportedOperationException("u can't instantiate me...");
	}

	/**
	 * gson for mapper use.
	 */
	private static final Gson   nullSerializingGson = createGson(true),
	                            gson                = createGson(false);

	public static Gson getGson(){
        return selectGson(true);
    }

    public static Gson selectGson(boolean serializeNulls){
		return serializeNulls ? gson : nullSerializingGson;
	}

	/**
	 * Because true selects nullSerializingGson, a field holding null is written as "key":null
	 * instead of being left out.
	 */
	public static String toJson(Object object){
		return toJsonWith(object, true);
	}

	/**
	 * true picks the instance built with serializeNulls; false picks the plain one, which drops
	 * null fields from the output.
	 */
	public static String toJsonWith(Object object, boolean serializeNulls){
		return (serializeNulls ? nullSerializingGson : gson).toJson(object);
	}

	public static <T> T fromJson(String json, Class<T> classOfT){
		return nullSerializingGson.fromJson(json, classOfT);
	}

	/**
	 * Null or empty input, or a JsonSyntaxException, gives a new empty list. Otherwise the parsed
	 * array is copied into an ArrayList so the caller can add or remove items, which the
	 * fixed-size Arrays.asList view would reject.
	 */
	public static <T> List<T> fromJsonList(String json, Class<T[]> classOfT){
		try {
			if (!TextUtils.isEmpty(json)) {
				T[] array = nullSerializingGson.fromJson(json, classOfT);
				return new ArrayList<>(Arrays.asList(array));
			}
		}catch (JsonSyntaxException e){
			e.printStackTrace();
		}
		return new ArrayList<>();
	}

	/**
	 * The unchecked cast relies on the caller's Type matching T; a mismatch shows up as a
	 * ClassCastException where the caller assigns the result.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T fromJsonType(String json, Type typeOfT){
		return (T) nullSerializingGson.fromJson(json, typeOfT);
	}

	public static <T> T fromReader(Reader json, Class<T> classOfT){
		return nullSerializingGson.fromJson(json, classOfT);
	}

	@SuppressWarnings("unchecked")
	public static <T> T fromReaderType(Reader json, Type typeOfT){
		return (T) nullSerializingGson.fromJson(json, typeOfT);
	}

    /**
     * serializeNulls is the only option set here; everything else keeps GsonBuilder's defaults.
     */
    private static Gson createGson(boolean serializeNulls){
        GsonBuilder gb = new GsonBuilder();
		if(serializeNulls){
			gb.serializeNulls();
		}
        return gb.create();
    }
}
