// Stand-in for the app's API server: the pictures under /files/ (contract pages, provider logos, tool pictures).
package com.lanvonia.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * The app loads its pictures from the image base address (ApiUrls.IMAGE_BASE_URL, /files/ on
 * the server) with the relative paths the answers give (e.g. "contract/3002_1.jpg"). The stand-in
 * has no stored files: it draws a picture for the requested path, a page whose colour and ruled
 * lines follow from the path, so each path gives its own picture and the same one every time.
 * A thumbnail ("_s" before the extension) is drawn smaller.
 */
final class Files {

	static final String PREFIX = "/files/";

	private Files() {
	}

	/**
	 * Answers a picture request; false when the path is no picture under /files/.
	 */
	static boolean serve(HttpExchange exchange, String path) throws IOException {
		if (!path.startsWith(PREFIX)) {
			return false;
		}
		String name = path.substring(PREFIX.length()).toLowerCase();
		if (!name.matches(".+\\.(jpg|jpeg|png|gif)")) {
			return false;
		}
		boolean thumbnail = name.matches(".*_s\\.[a-z]+");
		int width = thumbnail ? 60 : 300;
		int height = thumbnail ? 80 : 400;
		int hash = name.hashCode();
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xC0 | (hash & 0x3F), 0xC0 | ((hash >> 6) & 0x3F), 0xC0 | ((hash >> 12) & 0x3F)));
		g.fillRect(0, 0, width, height);
		g.setColor(new Color(hash & 0x7F, (hash >> 8) & 0x7F, (hash >> 16) & 0x7F));
		int lines = 3 + Math.abs(hash % 8);
		for (int i = 1; i <= lines; i++) {
			int y = i * height / (lines + 1);
			g.fillRect(width / 10, y, width * 8 / 10, Math.max(1, height / 80));
		}
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		byte[] bytes = png.toByteArray();
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
		return true;
	}
}
