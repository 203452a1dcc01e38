/*
 * Protocol-buffer style message holding a list of RuleMessage, a list of EntryMessage, an int kind
 * and a presence bit. A shared DEFAULT_INSTANCE is registered with GeneratedMessageBase when the
 * class loads. dynamicMethod hands out that instance, a fresh message, a builder, schema
 * information or a lazily made parser, depending on the option number. Both lists start as the
 * shared empty list and are replaced by a mutable list on the first set.
 */
package unnamed;

import java.util.List;

public final class RuleSetMessage extends GeneratedMessageBase {
    // Not Null
    private ObjectList entryList;
    private int bitField0;
    private int kind;
    // Not Null
    private ObjectList ruleList;
    private boolean frozen;
    private boolean initialized;

    /**
     * Must be assigned before the static block that follows, because static initializers run in
     * textual order and registerDefault would otherwise receive null.
     */
    private static final RuleSetMessage DEFAULT_INSTANCE = new RuleSetMessage();

    static {
        GeneratedMessageBase.registerDefault(RuleSetMessage.class, DEFAULT_INSTANCE);
    }

    private static volatile MessageParser PARSER;

    public RuleSetMessage() {
        this.entryList = ProtoConstants.EMPTY_LIST;
        this.ruleList = ProtoConstants.EMPTY_LIST;
    }

    public final void setEntry(
            final int index,
            final EntryMessage m
    ) {
        ObjectList items = this.entryList;
        // A list that is not flagged mutable is replaced by what makeMutable returns and stored
        // back, so later sets skip the conversion.
        final boolean mutable = ((ProtoListBase) items).mutable;
        if (!mutable) {
            items = CodeUtils.makeMutable(items);
            this.entryList = items;
        }
        items.set(index, m);
    }

    @Override
    public final Object dynamicMethod(final int option) {
        Object parser = null;
        // Options are shifted by one: option 1 returns byte 1, 3 schema info, 4 a new message, 5 a
        // builder, 6 the default instance and 7 the parser. Option 2 and any other value reach
        // throw null, which raises NullPointerException.
        return switch (option - 1) {
            case 0 -> (byte) 1;
            case 2 -> {
                final Object[] array = {
                        "", "", "", RuleMessage.class, "", EntryMessage.class, "", ""};
                    final RuleSetMessage message = DEFAULT_INSTANCE;
                    yield new SchemaInfo(message, "", array);
            }
            case 3 -> {
                yield new RuleSetMessage();
            }
            case 4 -> {
                yield new RuleSetMessageBuilder(
                        DEFAULT_INSTANCE);
            }
            case 5 -> DEFAULT_INSTANCE;
            case 6 -> {
                final MessageParser parser2 = PARSER;
                // Double-checked locking on the volatile PARSER creates at most one
                // InstanceParser, even when several threads race here.
                if(parser2 == null) {
                    synchronized (RuleSetMessage.class){
                    parser = PARSER;
                    if (parser == null) {
                            parser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = (MessageParser) parser;
                        }
                    }
                }
                else
                {
                    parser = parser2;
                }
                yield parser;
            }
            default -> throw null;
        };
    }

    public final boolean hasValue() {
        final int bitField0 = this.bitField0;
        // Bit 0 of bitField0 records whether the value is present.
        return (bitField0 & 1) != 0;
    }

    public final int getKind() {
        return this.kind;
    }

    public final List getRuleList() {
        return this.ruleList;
    }

    public final int getRuleCount() {
        return this.ruleList.size();
    }

    public final RuleMessage getRule(final int n) {
        final Object value = this.ruleList.get(n);
        return (RuleMessage) value;
    }

    public final ObjectList getEntryList() {
        return this.entryList;
    }

    public final int getEntryCount() {
        return this.entryList.size();
    }

    public final EntryMessage getEntry(final int n) {
        final Object get = this.entryList.get(n);
        return (EntryMessage) get;
    }

    public final void setRule(final int n, final RuleMessage object) {
        ObjectList objectList = this.ruleList;
        final boolean mutable = ((ProtoListBase) objectList).mutable;
        if (!mutable) {
                objectList = CodeUtils.makeMutable(objectList);
                this.ruleList = objectList;
        }
        objectList.set(n, object);
    }
}
