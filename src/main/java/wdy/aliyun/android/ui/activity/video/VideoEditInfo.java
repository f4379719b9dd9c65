/*
 * Serializable holder that pairs a path string with a long time, both printed by toString.
 */
package wdy.aliyun.android.ui.activity.video;

import java.io.Serializable;

public class VideoEditInfo implements Serializable {

	public String path;
	public long time;

	@Override
	public String toString() {
		return "VideoEditInfo{" +
				"path='" + path + '\'' +
				", time='" + time + '\'' +
				'}';
	}
}
