"""Stand-in for the stories API that the stories SDK (com/ixsafen/blazesdk) calls: GET AppConfigurations
(data/stories/app-configuration.json), POST/PUT UserManagement (issues access/refresh tokens for a user),
POST/GET UserActivity (viewed moments and pages per user, Bearer token needed), the stories, moments and
videos lists (.../stories, .../moments, .../videos with labels (an expression such as atLeastOneOf(a,b) or a
comma list), ids, search/query and maxItems; data/stories/{stories,moments,videos}.json, each entry with its
'labels'), video likes (liked in the JSON body or the query), and the analytics and logger batches (accepted and counted). Every call needs the
ApiKey query parameter to name a key of data/stories/api-keys.json, else it is refused (403), as the back end
refuses an unknown key; the sample lists none."""
import re, secrets, time
from common import Backend, reply_json, not_found, Reply


class Stories(Backend):
    name = 'stories'

    def __init__(self, data_root):
        Backend.__init__(self, data_root)
        self.users, self.tokens, self.events = {}, {}, []

    def handle(self, req):
        if req.arg('ApiKey') not in self.load('api-keys.json', []):
            return reply_json({'error': 'unknown ApiKey'}, 403)
        return Backend.handle(self, req)

    def app_config(self, req):
        cfg = self.load('app-configuration.json')
        return reply_json(cfg) if cfg is not None else not_found('no app configuration')

    def user_management(self, req):
        b = req.json({}) or {}
        old = (b.get('tokenData') or {}).get('userId')
        user = old if old in self.users else secrets.token_hex(8)
        self.users.setdefault(user, {'externalId': None, 'viewedMoments': [], 'viewedPages': [], 'likes': []})
        self.users[user]['externalId'] = b.get('externalId')
        tok = secrets.token_urlsafe(20)
        self.tokens[tok] = user
        return reply_json({'accessToken': tok, 'refreshToken': secrets.token_urlsafe(20), 'userId': user})

    def authed(self, req):
        return self.tokens.get(req.bearer())

    def user_activity(self, req):
        user = self.authed(req)
        if user is None:
            return reply_json({'error': 'unauthorized'}, 401)
        u = self.users[user]
        if req.method == 'POST':
            b = req.json({}) or {}
            for k in ('viewedMoments', 'viewedPages'):
                u[k] += [x for x in b.get(k, []) if x not in u[k]]
            return Reply(200, b'')
        return reply_json({'userId': user, 'viewedMoments': u['viewedMoments'], 'viewedPages': u['viewedPages'],
                           'interactions': u.get('interactions', [])})

    def listing(self, req, kind, rest):
        items = self.load(kind + '.json', [])
        rest = rest.strip('/')
        if rest and not rest.startswith(('byLabel', 'byIds', 'bySearch', 'label', 'ids', 'search')):
            items = [i for i in items if i.get('id') == rest]
            return reply_json(items[0]) if items else not_found(kind + ' ' + rest)
        expr = req.arg('labels', 'label', 'filterBy', 'labelsFilter')
        if expr:
            m = re.match(r'\s*(atLeastOneOf|mustInclude|allOf)\((.*)\)\s*$', expr)
            names = [x.strip().strip('"\'') for x in (m.group(2) if m else expr).split(',') if x.strip()]
            every = m and m.group(1) in ('mustInclude', 'allOf')
            items = [i for i in items if (all if every else any)(n in i.get('labels', []) for n in names)]
        ids = req.csv('ids', 'entryId')
        if ids:
            items = [i for i in items if i.get('id') in ids]
        text = req.arg('search', 'query', 'searchQuery')
        if text:
            items = [i for i in items if text.lower() in (i.get('title', '') + ' ' + i.get('description', '')).lower()]
        if req.arg('liveFirst') == 'true':
            items = sorted(items, key=lambda i: not i.get('isLive'))
        total = len(items)
        n = int(req.arg('maxItems', 'entryMaxItems', 'limit', default=total))
        return reply_json({'assetsExpiryTime': int(time.time()) + 3600, 'totalItems': total,
                           'result': [{k: v for k, v in i.items() if k != 'labels'} for i in items[:n]]})

    def like(self, req, vid):
        user = self.authed(req)
        b = req.json({}) or {}
        q = req.arg('liked')
        liked = b.get('liked', q == 'true' if q is not None else req.method != 'DELETE')
        if user:
            likes = self.users[user]['likes']
            if liked and vid not in likes:
                likes.append(vid)
            elif not liked and vid in likes:
                likes.remove(vid)
        return reply_json({'videoId': vid, 'liked': liked})

    def batch(self, req):
        self.events.append(req.path)
        return Reply(200, b'{}')

    routes = [('GET', r'AppConfigurations$', app_config), ('*', r'UserManagement$', user_management),
              ('*', r'UserActivity$', user_activity), ('*', r'videos?/([^/]+)/like$', like),
              ('GET', r'/(stories|moments|videos)(/.*)?$', lambda s, r, k, rest: s.listing(r, k, rest or '')),
              ('POST', r'', batch)]
