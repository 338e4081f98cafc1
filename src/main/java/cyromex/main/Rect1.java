/*
 * Tests a touch point against one stored hotspot rectangle and, on a hit, passes the stored id to
 * the callback.
 */
package cyromex.main;

/**
 * One hotspot rectangle of a page. A touch inside it tells the callback the hotspot's index.
 */
public class Rect1 {

	public interface rectCallBack {
		public void rectid(int id);
	}

	private int x1, y1, x2, y2, id;
	private rectCallBack callback;

	public Rect1(int x1, int y1, int x2, int y2, int id, rectCallBack callback) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.id = id;
		this.callback = callback;
	}

	public boolean touchEvent(int x, int y) {
		// All four edges are inclusive; if x1 exceeds x2, no point ever hits.
		if (x >= x1 && x <= x2 && y >= y1 && y <= y2) {
			callback.rectid(id);
			return true;
		}
		return false;
	}
}
