/*
 * Decodes one sample of MP4-packaged WebVTT into subtitle cues and passes them all to the consumer
 * in a single ReadOptions. Each top-level 'vttc' box becomes one cue built from its child boxes,
 * where 'sttg' supplies the settings and 'payl' the text; other top-level boxes are skipped by
 * their size.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public final class Mp4WebvttDecoder implements ByteTransformer2 {
    public final ParsableBuffer buffer = new ParsableBuffer();

    @Override
    public final void decodeInto(byte[] bytes, int offset, int len, Timestamp timestamp, ResultConsumer consumer) {
        final ParsableBuffer parsable = this.buffer;
        // The limit is offset plus len, so parsing stops at the end of the given slice rather than
        // the end of the array.
        parsable.reset(len + offset, bytes);
        parsable.setPosition(offset);
        final ArrayList list = new ArrayList();
        while (parsable.bytesLeft() > 0) {
            // Every box must start with 8 header bytes, size then type; if fewer are left,
            // checkInput fails.
            ParseChecks.checkInput(parsable.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.");
            int m = parsable.readInt();
            // 'vttc' box
            if (parsable.readInt() == 1987343459) {
                // Box sizes include their 8-byte header, so m counts the bytes left for child
                // boxes.
                m -= 8;
                CueBuilder cueBuilder = null;

                CharSequence charSequence = null;
                while (m > 0) {
                    ParseChecks.checkInput(m >= 8, "Incomplete vtt cue box header found.");
                    int m2 = parsable.readInt();
                    int m3 = parsable.readInt();
                    m -= 8;
                    // This is the child payload length; for example, a child of size 20 carries 12
                    // bytes of UTF-8 text.
                    int i = m2 - 8;
                    String unusedInfo = SystemInfo.summary;
                    // The string is read at the current position without advancing it, so
                    // skipBytes moves past the payload afterwards.
                    final String k = new String(parsable.data, parsable.position, i, StandardCharsets.UTF_8);
                    parsable.skipBytes(i);
                    m -= i;
                    // 'sttg' box
                    if (m3 == 1937011815) {
                        CueInfoBuilder infoBuilder = new CueInfoBuilder();
                        WebvttCueReader.parseCueSettings(k, infoBuilder);
                        cueBuilder = infoBuilder.toCueBuilder();
                    } else {
                        // 'payl' box
                        if (m3 == 1885436268) {
                            String trim = k.trim();
                            charSequence = WebvttCueReader.parseCueText(null, Collections.EMPTY_LIST, trim);
                        }
                    }
                }
                // A 'vttc' with no 'payl', such as an empty 8-byte box, still yields a cue with
                // empty text.
                if (charSequence == null) {
                    charSequence = "";
                }
                SubtitleCue cue;
                if (cueBuilder != null) {
                    cueBuilder.text = charSequence;
                    cueBuilder.bitmap = null;
                    cue = cueBuilder.build();
                } else {
                    Pattern headerPattern = WebvttCueReader.headerPattern;
                    CueInfoBuilder infoBuilder = new CueInfoBuilder();
                    infoBuilder.text = charSequence;
                    cue = infoBuilder.toCueBuilder().build();
                }
                list.add(cue);
            } else {
                m -= 8;
                parsable.skipBytes(m);
            }
        }
        consumer.accept(new ReadOptions(-9223372036854775807L, -9223372036854775807L, list));
    }
}
