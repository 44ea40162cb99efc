// Stand-in for the AndEngine GLES1 engine: reads a TMX map (size and CSV-encoded layers) from the assets; tilesets are ignored.
package org.anddev.andengine.entity.layer.tiled.tmx;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TMXLoader {
	private final Context mContext;
	private final TextureManager mTextureManager;
	private final TextureOptions mTextureOptions;

	/**
	 * The texture manager and options are only kept, whereas AndEngine's loader uses them to load
	 * the tileset images into textures.
	 */
	public TMXLoader(final Context pContext, final TextureManager pTextureManager, final TextureOptions pTextureOptions) {
		mContext = pContext;
		mTextureManager = pTextureManager;
		mTextureOptions = pTextureOptions;
	}

	public TMXTiledMap loadFromAsset(final Context pContext, final String pAssetPath) throws TMXLoadException {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			if (!"map".equals(map.getTagName())) {
				throw new TMXLoadException("No map in " + pAssetPath, null);
			}
			final TMXTiledMap tmxTiledMap = new TMXTiledMap(getInt(map, "width"), getInt(map, "height"), getInt(map, "tilewidth"),
					getInt(map, "tileheight"));
			final NodeList layers = map.getElementsByTagName("layer");
			for (int i = 0; i < layers.getLength(); i++) {
				final Element layer = (Element) layers.item(i);
				final int columns = getInt(layer, "width");
				final int rows = getInt(layer, "height");
				final Element data = (Element) layer.getElementsByTagName("data").item(0);
				// Only CSV layer data is read, and anything else throws, whereas AndEngine's
				// loader reads base64 data, raw or gzip or zlib compressed.
				if (data == null || !"csv".equals(data.getAttribute("encoding"))) {
					throw new TMXLoadException("Layer " + i + " of " + pAssetPath + " has no CSV data", null);
				}
				final String[] values = data.getTextContent().trim().split("[\\s,]+");
				if (values.length != columns * rows) {
					throw new TMXLoadException("Layer " + i + " of " + pAssetPath + " has " + values.length + " tiles, not "
							+ columns * rows, null);
				}
				final int[] globalTileIDs = new int[values.length];
				for (int j = 0; j < values.length; j++) {
					globalTileIDs[j] = Integer.parseInt(values[j]);
				}
				tmxTiledMap.addTMXLayer(new TMXLayer(columns, rows, tmxTiledMap.getTileWidth(), tmxTiledMap.getTileHeight(), globalTileIDs));
			}
			return tmxTiledMap;
		} catch (final IOException | ParserConfigurationException | SAXException | RuntimeException e) {
			throw new TMXLoadException("Failed loading " + pAssetPath, e);
		}
	}

	private static int getInt(final Element pElement, final String pAttribute) {
		return Integer.parseInt(pElement.getAttribute(pAttribute));
	}
}
