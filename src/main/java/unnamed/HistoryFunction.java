/*
 * A Function1 with two behaviours picked by kind. Kind 0 takes a SQLiteConnection and returns up
 * to value history rows as HistoryEntity objects, newest first. Any other kind takes a possibly
 * null SiteOverride and returns a copy holding value rounded to the nearest 10 and limited to
 * 50..200.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;
import dev.qki.browser.data.HistoryEntity;

import java.util.ArrayList;

public final class HistoryFunction implements Function1 {
    public final int kind;
    public final int value;

    public HistoryFunction(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int i = this.value;
                SQLiteConnection _this = (SQLiteConnection) obj;
                _this.getClass();
                // The statement is closed in finally, so an error while reading rows still
                // releases it.
                SQLiteStatement cursor = _this.prepare("SELECT * FROM history ORDER BY visitedAt DESC LIMIT ?");
                try {
                    cursor.bindLong(1, i);
                    // Columns are located by name, so the column order of SELECT * does not
                    // matter.
                    int i2 = ColumnIndex.indexOf(cursor, "id");
                    int i3 = ColumnIndex.indexOf(cursor, "url");
                    int i4 = ColumnIndex.indexOf(cursor, "title");
                    int i5 = ColumnIndex.indexOf(cursor, "visitedAt");

                    final ArrayList<HistoryEntity> historyEntities = new ArrayList<>();

                    while (true) {
                        if (cursor.step()) {
                            long j = cursor.getLong(i2);
                            String string = cursor.getText(i3);
                            String string2 = cursor.getText(i4);
                            long j2 = cursor.getLong(i5);

                            final HistoryEntity h = new HistoryEntity(j, j2, string, string2);
                            historyEntities.add(h);
                            continue;
                        }

                        break;
                    }
                    return historyEntities;
                } finally {
                    cursor.close();
                }
            default:
                SiteOverride siteOverride = (SiteOverride) obj;
                int originalValue = value;
                // Integer division rounds to the nearest 10 with halves going up: 87 gives 90, 95
                // gives 100, 123 gives 120, and 30 stays 30 and then clamps to 50.
                int newVal = ClampUtil.clamp((((originalValue + 5) / 10) * 10), 50, 200);
                if (siteOverride == null) {
                    siteOverride = new SiteOverride(null, null, null, null);
                }
                // A result of exactly 100 is passed as null instead of a value.
                return SiteOverride.copy(siteOverride, null, null, null, (newVal != 100) ? Integer.valueOf(newVal) : null, 7);
        }
    }
}
