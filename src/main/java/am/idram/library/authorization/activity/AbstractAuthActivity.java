/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package am.idram.library.authorization.activity;

abstract public class AbstractAuthActivity {
}
