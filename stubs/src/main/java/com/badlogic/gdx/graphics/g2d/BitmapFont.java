// Stand-in for the libGDX engine of 2011 (see README): the font file is a TrueType font, used at the
// pixel size that its name gives (font16.fnt: 16) to measure text. Nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.IOException;
import java.io.InputStream;

import com.badlogic.gdx.files.FileHandle;

public class BitmapFont
{
	public static class TextBounds
	{
		public float width, height;
	}

	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

	private final Font font;
	private final float capHeight;

	public BitmapFont(FileHandle fontFile, boolean flip)
	{
		// flip is ignored here; in libGDX it turns the font's y axis downward.
		float size = Float.parseFloat(fontFile.name().replaceAll("\\D", ""));
		try (InputStream in = fontFile.read())
		{
			font = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(size);
		}
		catch (Exception e)
		{
			throw new RuntimeException("Cannot load font " + fontFile.name(), e);
		}
		capHeight = (float) font.createGlyphVector(CONTEXT, "H").getVisualBounds().getHeight();
	}

	/** The text's width, and the height of a capital letter. */
	public TextBounds getBounds(CharSequence text)
	{
		TextBounds bounds = new TextBounds();
		bounds.width = (float) font.getStringBounds(text.toString(), CONTEXT).getWidth();
		bounds.height = capHeight;
		return bounds;
	}

	public float getLineHeight()
	{
		return font.getLineMetrics("H", CONTEXT).getHeight();
	}

	public void dispose()
	{
	}
}
