/*
 * Serializable wrapper around a compiled java.util.regex Pattern, offering whole-input matching,
 * replace-all and the regex source text.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class RegexPattern implements Serializable {
    public final Pattern pattern;

    public RegexPattern(String regex) {
        // Pattern.compile throws PatternSyntaxException on a bad regex, so construction fails at
        // once.
        Pattern compile = Pattern.compile(regex);
        compile.getClass();
        this.pattern = compile;
    }

    public final boolean matches(CharSequence input) {
        // getClass forces a NullPointerException on a null input before any matching.
        input.getClass();
        // matches succeeds only if the whole input fits the pattern.
        return this.pattern.matcher(input).matches();
    }

    public final String replaceAll(String input, String replacement) {
        String replaceAll = this.pattern.matcher(input).replaceAll(replacement);
        replaceAll.getClass();
        return replaceAll;
    }

    @Override
    public final String toString() {
        String text = this.pattern.toString();
        text.getClass();
        return text;
    }
}
