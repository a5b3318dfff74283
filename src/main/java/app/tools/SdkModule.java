package app.tools;

/** Base of the SDK's module singletons. */
public class SdkModule {
}
