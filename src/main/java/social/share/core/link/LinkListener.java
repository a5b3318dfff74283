package social.share.core.link;

/** Receives a link id (ShareSDK.getLinkId); the link service is not part of this build. */
public interface LinkListener {
}
