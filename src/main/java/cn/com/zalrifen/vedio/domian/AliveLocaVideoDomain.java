package cn.com.zalrifen.vedio.domian;

import java.util.ArrayList;

/**
 * A local video made of cut parts played one after the other, with the music mixed into it.
 */
public class AliveLocaVideoDomain {
	/** pts in microseconds where the first part's cut starts */
	private final long startPts;
	/** seconds of all the cuts together */
	private final long cutLongTime;
	private final ArrayList<AliveLocationVideoPartDomain> partDomains;
	private final ArrayList<MixEditMusicDomain> editMusicDomains;

	public AliveLocaVideoDomain(long startPts, long cutLongTime, ArrayList<AliveLocationVideoPartDomain> partDomains,
			ArrayList<MixEditMusicDomain> editMusicDomains) {
		this.startPts = startPts;
		this.cutLongTime = cutLongTime;
		this.partDomains = partDomains;
		this.editMusicDomains = editMusicDomains;
	}

	public long getStartPts() {
		return startPts;
	}

	public long getCutLongTime() {
		return cutLongTime;
	}

	public ArrayList<AliveLocationVideoPartDomain> getPartDomains() {
		return partDomains;
	}

	public ArrayList<MixEditMusicDomain> getEditMusicDomains() {
		return editMusicDomains;
	}
}
