package cn.com.zalrifen.utils.interfaces;

/**
 * Marker of the targets that a MyBroadCastReceiver hands its broadcasts to.
 */
public interface MyBroadCastInterface {
}
