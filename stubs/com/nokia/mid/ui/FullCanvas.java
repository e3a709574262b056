/*
 * Stand-in for the Nokia UI API's FullCanvas, a device API that no registry serves.
 * A full-screen Canvas: the soft keys reach keyPressed as -6 and -7 instead of driving commands.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Unlike Nokia's, addCommand here does not throw.
 */
public abstract class FullCanvas extends Canvas
{
	protected FullCanvas()
	{
		super();
		setFullScreenMode(true);
	}
}
