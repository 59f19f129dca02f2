// Stand-in for brigadier's Suggestions: the completions offered for one input.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<Suggestion> list) {
    public List<Suggestion> getList() {
        return list;
    }
}
