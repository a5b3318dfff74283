package app.network;

import com.google.gson.Gson;

import java.util.HashMap;

/** JSON encoding of the share SDK's maps, by Gson. */
public class JsonCodec {

	public String toJson(HashMap<String, Object> map) {
		return new Gson().toJson(map);
	}
}
