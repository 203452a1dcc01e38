/*
 * Value object for a source with a key, a name, and lists of actions and qualitys, compared over
 * all four fields.
 */
package unnamed;

import java.util.List;

public final class UserApiSourceDef {
    public final String key;
    public final String name;
    public final List actions;
    public final List qualitys;

    public UserApiSourceDef(String str, String str2, List list, List list2) {
        this.key = str;
        this.name = str2;
        this.actions = list;
        this.qualitys = list2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserApiSourceDef)) {
            return false;
        }
        UserApiSourceDef userApiSourceDef = (UserApiSourceDef) obj;
        // All four fields must be non-null, since equals is called on each; list equality depends
        // on element order.
        return this.key.equals(userApiSourceDef.key) && this.name.equals(userApiSourceDef.name) && this.actions.equals(userApiSourceDef.actions) && this.qualitys.equals(userApiSourceDef.qualitys);
    }

    @Override
    public final int hashCode() {
        // Mixes key, name and actions through Checks.combine and HashSequence.combine with
        // multiplier 31, then adds the hash of qualitys.
        return this.qualitys.hashCode() + HashSequence.combine(Checks.combine(this.key.hashCode() * 31, 31, this.name), 31, this.actions);
    }

    @Override
    public final String toString() {
        // Produces text of the form UserApiSourceDef(key=..., name=..., actions=...,
        // qualitys=...).
        return HashSequence.builder("UserApiSourceDef(key=", this.key, ", name=", this.name, ", actions=")
                .append(this.actions).append(", qualitys=").append(this.qualitys).append(")").toString();
    }
}
