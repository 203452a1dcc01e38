/*
 * Maps one input to one output by an integer kind fixed at construction, so a single Function
 * class serves many small conversions. apply switches on kind. Some cases delegate to static
 * helpers, and others turn dates into second or millisecond strings and parse such strings into
 * Duration2 values. Other cases describe a reflective Method as text, pull text out of HTML nodes,
 * or wrap a Class in a type-info object. Each case casts its argument to the type it expects, so
 * the wrong input type for a kind raises ClassCastException.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.lang.reflect.Method;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.mozilla.javascript.AbstractEcmaObjectOperations;
import org.mozilla.javascript.CodeGenUtils;
import org.mozilla.javascript.NativeConsole;
import org.mozilla.javascript.NativeSymbol;
import org.mozilla.javascript.PolicySecurityController;
import org.mozilla.javascript.SecureCaller;
import org.mozilla.javascript.lc.type.TypeInfo;
import org.mozilla.javascript.lc.type.impl.BasicClassTypeInfo;
import org.mozilla.javascript.lc.type.impl.EnumTypeInfo;
import org.mozilla.javascript.lc.type.impl.InterfaceTypeInfo;

public final class DispatchFunction implements Function {
    /**
     * Selects the branch in apply; any value without its own case, negatives and everything above
     * 25 included, falls to the BasicClassTypeInfo default.
     */
    public final int kind;

    public DispatchFunction(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        // Loop counter used only by kind 18 while joining parameter type names.
        int index = 0;
        switch (i) {
            case 0:
                return AbstractEcmaObjectOperations.a(obj);
            case 1:
                // Returns an Optional of the first element the NonNullPredicate2 filter accepts,
                // or an empty Optional; findFirst is terminal, so the stream cannot be used again
                // afterwards.
                return ((Stream) obj).filter(new NonNullPredicate2()).findFirst();
            case 2:
                return CodeGenUtils.a((String) obj);
            case 3:
                return CrashlyticsReportPersistence.a((File) obj);
            case 4:
                return Collections.unmodifiableList((List) obj);
            case 5:
                HtmlNode htmlNode = (HtmlNode) obj;
                // Text nodes give their text, "br" elements give a newline, and every other node
                // gives the empty string, so joining the results yields plain text with line
                // breaks.
                return htmlNode instanceof HtmlText ? ((HtmlText) htmlNode).getText() : htmlNode.hasName("br") ? "\n" : "";
            case 6:
                // Gives the first parameter's class; a method with no parameters throws
                // ArrayIndexOutOfBoundsException here.
                return ((Method) obj).getParameterTypes()[0];
            case 7:
                return (Method) obj;
            case 8:
                // floorDiv rounds toward negative infinity, so 1500 ms gives "1" and -1500 ms
                // gives "-2" rather than "-1".
                return String.valueOf(Math.floorDiv(((Date) obj).getTime(), 1000L));
            case 9:
                // Inverse of kind 8: "90" becomes 90000 before Duration2 is built; non-numeric
                // text throws NumberFormatException and a product beyond the long range throws
                // ArithmeticException.
                long multiplyExact = Math.multiplyExact(Long.parseLong(((CharSequence) obj).toString()), 1000L);
                String[] unitNames = DurationUnits.names;
                return new Duration2(multiplyExact);
            case 10:
                // Millisecond counterpart of kind 8; kind 11 parses this form back without
                // scaling.
                return String.valueOf(((Date) obj).getTime());
            case 11:
                long parseLong = Long.parseLong(((CharSequence) obj).toString());
                String[] unitNames2 = DurationUnits.names;
                return new Duration2(parseLong);
            case 12:
                return ((TypeInfo) obj).asClass();
            case 13:
                return NativeConsole.j((String) obj);
            case 14:
                return NativeSymbol.n((String) obj);
            case 15:
                return ((HtmlNode) obj).content();
            case 16:
                StatelessValue statelessValue = (StatelessValue) obj;
                // Flag 32 is Pattern.DOTALL; the pattern matches a minus sign, two digits, an
                // optional colon and "00", as in "-05:00" or "-0500".
                return Pattern.compile("-\\d{2}:?00", 32);
            case 17:
                return PolicySecurityController.a((CodeSource) obj);
            case 18:
                Method method = (Method) obj;
                // Builds return type, '#', name, then ':' and comma-separated parameter types,
                // e.g. "java.lang.String#trim" with no parameters or "void#wait:long" for
                // wait(long).
                StringBuilder sb = new StringBuilder(method.getReturnType().getName());
                sb.append('#');
                sb.append(method.getName());
                Class<?>[] parameterTypes = method.getParameterTypes();
                while (index < parameterTypes.length) {
                    if (index == 0) {
                        sb.append(':');
                    } else {
                        sb.append(',');
                    }
                    sb.append(parameterTypes[index].getName());
                    index++;
                }
                return sb.toString();
            case 19:
                return SecureCaller.a((CodeSource) obj);
            case 20:
                StringHolder stringHolder = (StringHolder) obj;
                String encoded = UrlEncoder.encode(stringHolder.value);
                // The holder's value is cleared once it has been encoded.
                stringHolder.value = null;
                return encoded;
            case 21:
                HtmlNode node = (HtmlNode) obj;
                // Kinds 21 to 23 only cast the argument and return a new empty container on every
                // call, so each call yields a distinct instance.
                return new WeakHashMap();
            case 22:
                String key = (String) obj;
                return new HashMap();
            case 23:
                String name = (String) obj;
                return new ArrayList();
            case 24:
                // Kinds 24 and 25 wrap the class as enum or interface type info; the default wraps
                // any other class as basic type info.
                return new EnumTypeInfo((Class) obj);
            case 25:
                return new InterfaceTypeInfo((Class) obj);
            default:
                return new BasicClassTypeInfo((Class) obj);
        }
    }
}
