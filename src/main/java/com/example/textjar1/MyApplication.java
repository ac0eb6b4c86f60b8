package com.example.textjar1;

/**
 * What the video library's parsers share across runs: the type and PTS of the last frame
 * received, so a replay can be asked to resume from there. Nothing requires an Application
 * here; the app's own Application is com.bririrel.jsx.supervise.MyApplication.
 */
public class MyApplication {
	/** type byte of the last frame header read (8 audio, 9 frame, 10 key frame, ...), 0 when cleared */
	public static volatile byte lastFramType = 0;
	/** PTS of that frame in microseconds, 0 when cleared */
	public static volatile long lastFramPTS = 0;
}
