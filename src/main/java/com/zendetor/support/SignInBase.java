/*
 * Abstract sign-in component that adds nothing to AbstractComponent itself.
 */
package com.zendetor.support;

public abstract class SignInBase extends AbstractComponent {
}
