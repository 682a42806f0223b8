// Stands in for the host platform's autocompletion of a text input: the suggestions for what was typed.
package gw.api.contact;

import java.util.List;

public interface AutocompleteHandler {
  List<String> getSuggestions(String typed);
}
