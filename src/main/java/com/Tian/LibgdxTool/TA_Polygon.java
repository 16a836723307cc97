package com.Tian.LibgdxTool;

import com.badlogic.gdx.math.Polygon;

/**
 * A Polygon with a name, so it can be found by name (TS_Context.findPolygons).
 */
public class TA_Polygon {
	private final String name;
	private final Polygon polygon;

	/**
	 * vertices: x1, y1, x2, y2, ... at least three points.
	 */
	public TA_Polygon(String name, float[] vertices) {
		this.name = name;
		this.polygon = new Polygon(vertices);
	}

	public String getName() {
		return name;
	}

	public Polygon getPolygon() {
		return polygon;
	}
}
