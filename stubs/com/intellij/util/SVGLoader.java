// Stand-in for the IDE platform's SVGLoader: only the members this project calls.
package com.intellij.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

// Reads the image with the JDK's readers (the platform's SVG renderer is not part of this library), scaled by scale.
public final class SVGLoader {

    private SVGLoader() {
    }

    public static Image load(URL url, float scale) throws IOException {
        try (InputStream stream = url.openStream()) {
            return load(stream, scale);
        }
    }

    public static Image load(InputStream stream, float scale) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) {
            throw new IOException("no image reader for this data");
        }
        if (scale == 1.0f) {
            return image;
        }
        return image.getScaledInstance(Math.round(image.getWidth() * scale), Math.round(image.getHeight() * scale), Image.SCALE_SMOOTH);
    }
}
