package com.welvodor.lawsofmyanmar;

// Only the type of an unused field in BookDescriptionActivity; nothing calls it
public class CustomAdapter2 {
}
