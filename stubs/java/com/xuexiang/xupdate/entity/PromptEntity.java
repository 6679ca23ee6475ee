// Stand-in for XUpdate's PromptEntity (com.xuexiang.xupdate), which no registry here serves: the
// prompt's look, left to the app's own prompter.
package com.xuexiang.xupdate.entity;

public class PromptEntity {
}
