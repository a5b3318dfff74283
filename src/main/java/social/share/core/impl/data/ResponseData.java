package social.share.core.impl.data;

/** A platform's response (Platform.parseResponse). */
public class ResponseData {

	public static class Result {
	}
}
