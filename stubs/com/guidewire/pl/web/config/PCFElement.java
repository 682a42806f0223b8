// Stands in for the host platform's page element, the base of the section widget.
package com.guidewire.pl.web.config;

public class PCFElement {
}
