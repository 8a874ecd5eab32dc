/*
 * Stand-in for the IntelliWeb browser client library, which is not part of this project.
 * It defines only the one function that every generated page calls, so that pages load
 * without a script error; it does not run the controls in the browser.
 */
function initIntelliWebPage() {
}
