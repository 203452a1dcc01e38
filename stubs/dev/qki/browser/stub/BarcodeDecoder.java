// Stand-in for the ML Kit barcode scanner (BarcodeScanning.getClient().process(InputImage)), whose native
// decoder can't run on the JVM: decodes the frame with zxing core and returns real ML Kit Barcode objects
// (empty list when the frame holds no barcode).
package dev.qki.browser.stub;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes at most one barcode per frame with zxing's MultiFormatReader and wraps it in a
 * BarcodeSource, unlike ML Kit, which can return several barcodes found in one image.
 */
public final class BarcodeDecoder {
    private BarcodeDecoder() {
    }

    public static List<Barcode> scan(Bitmap frame) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
            List<Barcode> barcodes = new ArrayList<>();
            barcodes.add(new Barcode(new Source(result)));
            return barcodes;
        } catch (NotFoundException e) {
            return Collections.emptyList();
        }
    }

    private static final class Source implements BarcodeSource {
        private final Result result;

        Source(Result result) {
            this.result = result;
        }

        @Override
        public int getFormat() {
            BarcodeFormat f = result.getBarcodeFormat();
            switch (f) {
                case QR_CODE: return Barcode.FORMAT_QR_CODE;
                case AZTEC: return Barcode.FORMAT_AZTEC;
                case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
                case PDF_417: return Barcode.FORMAT_PDF417;
                case CODE_128: return Barcode.FORMAT_CODE_128;
                case CODE_39: return Barcode.FORMAT_CODE_39;
                case CODE_93: return Barcode.FORMAT_CODE_93;
                case CODABAR: return Barcode.FORMAT_CODABAR;
                case EAN_13: return Barcode.FORMAT_EAN_13;
                case EAN_8: return Barcode.FORMAT_EAN_8;
                case ITF: return Barcode.FORMAT_ITF;
                case UPC_A: return Barcode.FORMAT_UPC_A;
                case UPC_E: return Barcode.FORMAT_UPC_E;
                default: return Barcode.FORMAT_UNKNOWN;
            }
        }

        @Override
        public int getValueType() {
            String text = result.getText();
            return text != null && (text.startsWith("http://") || text.startsWith("https://"))
                    ? Barcode.TYPE_URL : Barcode.TYPE_TEXT;
        }

        @Override
        public Rect getBoundingBox() {
            Point[] points = getCornerPoints();
            if (points == null) {
                return null;
            }
            Rect box = new Rect(points[0].x, points[0].y, points[0].x, points[0].y);
            for (Point p : points) {
                box.union(p.x, p.y);
            }
            return box;
        }

        @Override
        public Point[] getCornerPoints() {
            ResultPoint[] rp = result.getResultPoints();
            if (rp == null || rp.length == 0) {
                return null;
            }
            Point[] points = new Point[rp.length];
            for (int i = 0; i < rp.length; i++) {
                points[i] = new Point((int) rp[i].getX(), (int) rp[i].getY());
            }
            return points;
        }

        @Override
        public String getDisplayValue() {
            return result.getText();
        }

        @Override
        public String getRawValue() {
            return result.getText();
        }

        @Override
        public byte[] getRawBytes() {
            byte[] raw = result.getRawBytes();
            return raw != null ? raw : result.getText().getBytes(StandardCharsets.UTF_8);
        }

        /**
         * These typed values are always null here, even getUrl for a TYPE_URL result, whereas ML
         * Kit fills in the one that matches the barcode's value type.
         */
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
    }
}
