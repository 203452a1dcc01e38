package unnamed;

import java.io.StringWriter;
import java.math.BigDecimal;

public final class StringLiteral extends AbstractValue {
    public final String text;
    public boolean singleQuoted = true;


    public StringLiteral(CharSequence charSequence, boolean z) {
        if (z && charSequence.length() > 1) {
            char iCharAt = charSequence.charAt(0);
            char iCharAt2 = charSequence.charAt(charSequence.length() - 1);
            if (iCharAt == '\'' && iCharAt2 == '\'') {
                charSequence = charSequence.subSequence(1, charSequence.length() - 1);
            } else if (iCharAt == '\"' && iCharAt2 == '\"') {
                charSequence = charSequence.subSequence(1, charSequence.length() - 1);
                this.singleQuoted = false;
            }
            this.text = StringUtil.unescape(charSequence.toString());
            return;
        }
        this.text = charSequence.toString();
    }

    @Override
    public final NumberValue toNumber() {
        BigDecimal decimal;
        try {
            decimal = new BigDecimal(this.text);
        } catch (NumberFormatException e) {
            return NumberValue.INVALID;
        }
        return new NumberValue(decimal);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StringLiteral) && !(o instanceof NumberValue)) {
            return false;
        }
        StringLiteral stringValue = ((AbstractValue) o).asString();
        String str = this.text;
        return str != null ? str.equals(stringValue.text) : stringValue.text == null;
    }

    @Override
    public final StringLiteral asString() {
        return this;
    }

    @Override
    public final Class getValueClass(ExpressionContext expressionContext) {
        return String.class;
    }

    @Override
    public final String toString() {
        String str;
        if (this.singleQuoted) {
            str = "'";
        } else {
            str = "\"";
        }
        String str2 = this.text;
        if (str2 == null) {
            return CodeUtils.appendAndBuild(new StringBuilder(str), null, str);
        }
        int length = str2.length();
        StringWriter stringWriter = new StringWriter(length * 2);
        for (int i = 0; i < length; i++) {
            char cCharAt = str2.charAt(i);
            if (cCharAt > 4095) {
                stringWriter.write("\\u" + Integer.toHexString(cCharAt).toUpperCase());
            } else if (cCharAt > 255) {
                stringWriter.write("\\u0" + Integer.toHexString(cCharAt).toUpperCase());
            } else if (cCharAt > 127) {
                stringWriter.write("\\u00" + Integer.toHexString(cCharAt).toUpperCase());
            } else if (cCharAt < ' ') {
                switch (cCharAt) {
                    case '\b':
                        stringWriter.write(92);
                        stringWriter.write(98);
                        break;
                    case '\t':
                        stringWriter.write(92);
                        stringWriter.write(116);
                        break;
                    case '\n':
                        stringWriter.write(92);
                        stringWriter.write(110);
                        break;
                    case 11:
                    default:
                        if (cCharAt > 15) {
                            stringWriter.write("\\u00" + Integer.toHexString(cCharAt).toUpperCase());
                        } else {
                            stringWriter.write("\\u000" + Integer.toHexString(cCharAt).toUpperCase());
                        }
                        break;
                    case '\f':
                        stringWriter.write(92);
                        stringWriter.write(102);
                        break;
                    case '\r':
                        stringWriter.write(92);
                        stringWriter.write(114);
                        break;
                }
            } else if (cCharAt != '\"') {
                if (cCharAt != '/') {
                    if (cCharAt == '\\') {
                        stringWriter.write(92);
                        stringWriter.write(92);
                    } else if (cCharAt == '\'') {
                        stringWriter.write(92);
                        stringWriter.write(39);
                    } else {
                        stringWriter.write(cCharAt);
                    }
                } else {
                    stringWriter.write(92);
                    stringWriter.write(47);
                }
            } else {
                stringWriter.write(92);
                stringWriter.write(34);
            }
        }
        return CodeUtils.appendAndBuild(new StringBuilder(str), stringWriter.toString(), str);
    }
}
