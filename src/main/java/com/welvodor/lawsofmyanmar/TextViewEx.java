package com.welvodor.lawsofmyanmar;

// Only the type of an unused field in the fragments; nothing calls it
public class TextViewEx {
}
