// Stands in for the host platform's helper that a template panel hands to its template.
package gw.api.web.template;

public class TemplatePanelHelper {
}
