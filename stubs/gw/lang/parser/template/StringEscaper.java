// Stands in for the scripting runtime's escaper of the text that a template writes (e.g. HTML).
package gw.lang.parser.template;

public interface StringEscaper {
  String escape(String text);
}
