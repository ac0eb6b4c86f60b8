package cn.com.zalrifen.utils.enums;

/**
 * Which server the app talks to (DebugValuse.serverType).
 */
public enum ServerType {
    onlineServer
}
